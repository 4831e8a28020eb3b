/*
 * Estimates network bandwidth from a camera count, a per-camera bitrate and a day count. Two
 * spinners pick a compression and a resolution. Each selection writes a suggested bitrate into the
 * bitrate field from one of three tables indexed by resolution, then recomputes. Every text field
 * has a watcher that recomputes on each edit, or shows an invalid-data message when that field is
 * empty. calc fills any empty field with a default before parsing and prints the result in Mbps
 * and Gbps.
 */
package com.telrinix.UNVToolMobile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class tBandCalc extends AppCompatActivity {

    ImageView back_checkPort;

    /**
     * Spinner order matters: the selection handlers map position 0 to h265plus, positions 1 and 2
     * to h264plus, and positions 3 to 5 to h264.
     */
    String[] arrCompress = {"H265+", "H265", "H264+", "H264H", "H264B", "H264"};
    /**
     * Parallel to the three bitrate tables below. Each has 17 entries, and one resolution position
     * indexes all of them.
     */
    String[] arrResolution = {"CIF(352x288)", "VGA(640x480)", "D1(704x576)", "960H(960x576)", "1MP(1280x720)", "1.3MP(1280x960)", "2M-N(1080x960)", "2MP(1920x1080)", "3MP(2304×1296)", "4M-N(1280x1440)", "4MP(2688×1520)", "5M-N(1296x1944)", "5MP(2592x1944)", "6MP(3072×2048)", "8M-N(1920x2160)", "8MP(3840×2160)", "12MP(4000x3000)"};
    /**
     * Bitrates are kept as text and written straight into the bitrate field. For example, 2MP is
     * position 7, giving "2048" here, "4096" in h264 and "1440" in h265plus.
     */
    String[] h264plus = {"244", "464", "696", "1440", "1440", "1440", "2048", "2048", "2560", "3660", "3660", "4158", "4158", "5082", "6540", "6540", "9020"};
    String[] h264 = {"256", "512", "768", "1792", "1792", "2048", "4096", "4096", "5120", "6656", "6656", "9216", "9216", "11264", "15360", "15360", "22528"};
    String[] h265plus = {"128", "256", "464", "768", "768", "1024", "1440", "1440", "2048", "2560", "2560", "3660", "3660", "4158", "5082", "5082", "6540"};

    String resolutionInput = "";
    String compressInput = "";

    /**
     * Both positions start at 0 and follow the spinners, so either handler can index the tables
     * with the other spinner's current choice.
     */
    int positionCompress = 0;
    int positionResolution = 0;


    boolean isCheckRecordDay = true;
    boolean isSelectTB = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_band_calc);

        back_checkPort = findViewById(R.id.back_checkPort);
        back_checkPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        EditText cameraInput = findViewById(R.id.cameraInput);
        // One edit fires all three callbacks, so calc can run up to three times per keystroke.
        // beforeTextChanged sees the old text: deleting the last digit runs calc once on the old
        // value, then the two later callbacks see an empty field and leave the invalid-data
        // message.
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

        EditText bitrateData = findViewById(R.id.bitrateData);
        // The spinner handlers also set this field, so their setText runs this watcher's calc
        // calls on top of the handler's own call.
        bitrateData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (bitrateData.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (bitrateData.getText().toString().equals("")) {
                    inputNullMess();
                } else {
                    calc();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (bitrateData.getText().toString().equals("")) {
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

        Spinner spinner = findViewById(R.id.compress);// dropdown
        ArrayAdapter<String> ap = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrCompress);
        ap.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(ap);
        spinner.setOnItemSelectedListener(new compressEvent());

        Spinner spinner1 = findViewById(R.id.resolution);// dropdown
        ArrayAdapter<String> ap1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrResolution);
        ap1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner1.setAdapter(ap1);
        spinner1.setOnItemSelectedListener(new resolutionEvent());

    }

    /**
     * Only the output text changes here. The empty input stays empty until calc next runs and
     * fills it.
     */
    public void inputNullMess() {
        TextView dataOutput = findViewById(R.id.dataOutput);
        dataOutput.setText(getString(R.string.invalid_data));
    }

    public void updateInfo() {
    }

    /**
     * Looks the views up by ID on every call rather than keeping references.
     */
    public void calc() {
        EditText bitrateData = findViewById(R.id.bitrateData);
        EditText cameraInput = findViewById(R.id.cameraInput);
        EditText dayRecordInput = findViewById(R.id.dayRecordInput);
        TextView dataOutput = findViewById(R.id.dataOutput);
        EditText fpsInput = findViewById(R.id.fpsInput);

        // Empty fields get defaults before parsing. Each setText fires that field's watcher, which
        // now sees text and calls calc again inside this call; that nested run finds the field
        // filled and completes first.
        if (dayRecordInput.getText().toString().equals("")) {
            dayRecordInput.setText("1");
        }

        if (bitrateData.getText().toString().equals("")) {
            bitrateData.setText("1024");
        }

        if (cameraInput.getText().toString().equals("")) {
            cameraInput.setText("1");
        }
        if (fpsInput.getText().toString().equals("")) {
            fpsInput.setText("25");
        }

        // parseInt throws NumberFormatException for text that is not a whole number or lies
        // outside the int range, which ends the callback with an exception.
        int numCam = Integer.parseInt(cameraInput.getText().toString());
        int bitrate = Integer.parseInt(bitrateData.getText().toString());
        int recordDays = Integer.parseInt(dayRecordInput.getText().toString());

        if (isCheckRecordDay) {
            // The product is formed in double, so large inputs do not wrap before the division.
            double a = (double) numCam * bitrate * recordDays;
            // Example with the defaults (1 camera, 1024, 1 day): a = 1024 and b = 1024 / 715 =
            // 1.432168, shown as 1.432 Mbps. Then d = b / 1024 = 0.0013986, shown as 0.001 Gbps.
            double b = a / 715;
            // Math.round(x * 1000) / 1000.0 keeps three decimals. d is taken from the unrounded b,
            // so the two roundings do not compound.
            double c = Math.round(b*1000)/1000.0;
            double d = b/1024;
            double e = Math.round(d*1000)/1000.0;
            dataOutput.setText(c + " Mbps\n" + e + " Gbps");
        }
        updateInfo();
    }


    /**
     * Handles the compression spinner by choosing the bitrate table for the current resolution.
     */
    private class compressEvent implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            EditText bitrateData = findViewById(R.id.bitrateData);

            // Stored before the lookup so that later resolution changes use this compression.
            positionCompress = position;

            // For example, H264+ is position 2 and takes the h264plus branch.
            if (positionCompress == 0) {
                bitrateData.setText(h265plus[positionResolution]);
            } else if (positionCompress < 3) {
                bitrateData.setText(h264plus[positionResolution]);
            } else {
                bitrateData.setText(h264[positionResolution]);
            }


            // This direct call recomputes whether or not the bitrate watcher fired for the new
            // text.
            compressInput = arrCompress[position];
            calc();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    private class resolutionEvent implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            EditText bitrateData = findViewById(R.id.bitrateData);

            // Positions come from arrResolution, so they stay within the 17 entries of each table.
            positionResolution = position;

            if (positionCompress == 0) {
                bitrateData.setText(h265plus[positionResolution]);
            } else if (positionCompress < 3) {
                bitrateData.setText(h264plus[positionResolution]);
            } else {
                bitrateData.setText(h264[positionResolution]);
            }

            resolutionInput = arrResolution[position];
            calc();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
