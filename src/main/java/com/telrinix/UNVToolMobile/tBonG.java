/*
 * Computes a storage total in MB and GB from a camera count, a frame rate and one of two duration
 * fields, chosen by a pair of radio buttons through isCheckRecordDay. calc fills empty fields with
 * defaults, multiplies the inputs in long and divides by 1024 twice. Watchers on the four fields
 * rerun calc on each edit, or show an invalid-data message when the edited field is empty. The
 * radio handlers enable one duration field, disable the other, switch the flag and recompute.
 */
package com.telrinix.UNVToolMobile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class tBonG extends AppCompatActivity {

    ImageView back_checkPort;
    /**
     * True selects the day field and the factor 60. False selects the hdd field and the factor
     * 86400 (3600 × 24).
     */
    boolean isCheckRecordDay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_bon_g);

        back_checkPort = findViewById(R.id.back_checkPort);
        back_checkPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs before any watcher is attached, so the defaults it writes into empty fields do not
        // re-enter calc, and the output is filled at start.
        calc();


        EditText cameraInput = findViewById(R.id.cameraInput);
        // One edit fires all three callbacks, and beforeTextChanged sees the text before the edit.
        // Deleting the last character therefore recomputes once on the old value, then leaves the
        // invalid-data message from the two later callbacks.
        cameraInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (cameraInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (cameraInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (cameraInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }
        });

        EditText hddRecordInput = findViewById(R.id.hddRecordInput);
        // This watcher runs calc even in day mode. calc then reads this field only to fill it when
        // it is empty.
        hddRecordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (hddRecordInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (hddRecordInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (hddRecordInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }
        });

        EditText dayRecordInput = findViewById(R.id.dayRecordInput);
        dayRecordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (dayRecordInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (dayRecordInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (dayRecordInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }
        });

        EditText fpsInput = findViewById(R.id.fpsInput);
        fpsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (fpsInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (fpsInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (fpsInput.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }
        });

        RadioButton dayRecordBtn = findViewById(R.id.dayRecordBtn);
        RadioButton hddRecordBtn = findViewById(R.id.hddRecordBtn);

        // Starts in day mode, matching the initial value of isCheckRecordDay.
        dayRecordInput.setEnabled(true);
        hddRecordInput.setEnabled(false);
        hddRecordBtn.setChecked(false);
        dayRecordBtn.setChecked(true);

        // Each handler sets both buttons itself, so only one stays checked. The flag must change
        // before calc so that the new mode's formula is used.
        dayRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayRecordInput.setEnabled(true);
                hddRecordInput.setEnabled(false);

                hddRecordBtn.setChecked(false);
                dayRecordBtn.setChecked(true);
                isCheckRecordDay = true;
                calc();
            }
        });

        hddRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hddRecordInput.setEnabled(true);
                dayRecordInput.setEnabled(false);

                dayRecordBtn.setChecked(false);
                hddRecordBtn.setChecked(true);
                isCheckRecordDay = false;
                calc();
            }
        });
    }

    /**
     * Clears the second line so that no GB value from an earlier result stays next to the message.
     */
    public void inputNullMess() {
        TextView dataOutput = findViewById(R.id.dataOutput);
        TextView dataOutput1 = findViewById(R.id.dataOutput1);
        dataOutput.setText("Dữ liệu không hợp lệ!");
        dataOutput1.setText("");
    }

    public void calc() {
        TextView dataOutput = findViewById(R.id.dataOutput);
        TextView dataOutput1 = findViewById(R.id.dataOutput1);
        EditText cameraInput = findViewById(R.id.cameraInput);
        EditText fpsInput = findViewById(R.id.fpsInput);
        EditText hddRecordInput = findViewById(R.id.hddRecordInput);
        EditText dayRecordInput = findViewById(R.id.dayRecordInput);

        //init empty data before calculation
        if (cameraInput.getText().toString().equals("")) {
            // After the first run, each setText here fires that field's watcher, which calls calc
            // again from inside this call.
            cameraInput.setText("1");
        }
        if (fpsInput.getText().toString().equals("")) {
            fpsInput.setText("25");
        }
        if (dayRecordInput.getText().toString().equals("")) {
            dayRecordInput.setText("1");
        }
        if (hddRecordInput.getText().toString().equals("")) {
            hddRecordInput.setText("1");
        }

        // Parsing happens inside each branch, so only the active duration field is parsed.
        // parseInt throws NumberFormatException for non-numeric or out-of-range text.
        if (isCheckRecordDay) {
            int cameraNumber = Integer.parseInt(cameraInput.getText().toString());
            int fpsnumber = Integer.parseInt(fpsInput.getText().toString());
            int showday = Integer.parseInt(dayRecordInput.getText().toString());
            // Example with the defaults: 1 × 1 × 25 × 60 = 1500. 1500 / 1024 = 1.465 MB, then /
            // 1024 = 0.001 GB. The product is formed in long, so it does not wrap.
            long showTotal = (long) cameraNumber * showday * fpsnumber * 60;
            // Dividing by 1024.0 keeps the fraction; dividing the long by the int 1024 would drop
            // it.
            double t1 = showTotal / 1024.0;
            double result = Math.round(t1 * 1000) / 1000.0;
            // GB is taken from the unrounded MB value, so each output is rounded only once.
            double a = t1 / 1024;
            double b = Math.round(a * 1000) / 1000.0;

            dataOutput.setText("Total: " + result + " MB");
            dataOutput1.setText("Total: " + b + " GB");
        } else {
            int cameraNumber = Integer.parseInt(cameraInput.getText().toString());
            int fpsnumber = Integer.parseInt(fpsInput.getText().toString());
            int showhdd = Integer.parseInt(hddRecordInput.getText().toString());
            // Example with the defaults: 1 × 1 × 25 × 86400 = 2,160,000. That is 2109.375 MB,
            // shown as 2.06 GB. The product is formed in long, so it does not wrap.
            long showTotal = (long) cameraNumber * showhdd * fpsnumber * 3600 * 24;
            // Same conversion as the day branch, applied to the hdd product.
            double t1 = showTotal / 1024.0;
            double result = Math.round(t1 * 1000) / 1000.0;
            double a = t1 / 1024;
            double b = Math.round(a * 1000) / 1000.0;

            dataOutput.setText("Total: " + result + " MB");
            dataOutput1.setText("Total: " + b + " GB");
        }

    }
}
