/*
 * Sets up a settings screen with five dropdown spinners, four switches and four text rows.
 * onCreate inflates the layout, binds every view through findViews, fills each spinner with fixed
 * string options through setSpinnerItems, and registers the activity as the click listener of five
 * arrow images. A click on an arrow is routed through onClick to performClick on the matching
 * spinner, which opens that spinner's dropdown. findViews has to run after setContentView and
 * before any spinner or arrow is touched, because the fields stay null until then.
 */
package com.app.streamely.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.streamely.R;

import java.util.ArrayList;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in findViews; onCreate attaches listeners only to the arrow images.
     */
    private TextView rateAppText, shareAppText, privacyPolicyText, termsText;
    private Switch followSwitch, messageSwitch, recommendSwitch, commentSwitch;
    private Spinner streamSpinner, autoPlaySpinner, qualitySpinner, downloadSpinner, renewSpinner;
    /**
     * Arrow N belongs to the Nth spinner in findViews order, and onClick keeps that same pairing.
     */
    private ImageView dropDownArrow1, dropDownArrow2, dropDownArrow3, dropDownArrow4, dropDownArrow5;

    // Data sources for spinners (dropdowns)
    private ArrayList<String> streamOptions = new ArrayList<>();
    /**
     * Each option list is filled once in onCreate and then handed to its spinner's adapter.
     */
    private ArrayList<String> autoPlayOptions = new ArrayList<>();
    private ArrayList<String> qualityOptions = new ArrayList<>();
    private ArrayList<String> downloadOptions = new ArrayList<>();
    private ArrayList<String> renewOptions = new ArrayList<>();

    // Populate spinner items dynamically with provided data and custom adapter
    public void setSpinnerItems(Spinner spinner, ArrayList<String> list) {
        // Given only a layout id, ArrayAdapter expects R.layout.spinner_item to be a single
        // TextView and shows each string's text in it, in list order.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, list);
        spinner.setAdapter(adapter);
    }

    // Initialize and assign views to their respective IDs from the layout
    public void findViews() {
        // The field names differ from the layout ids, so the ids here are the ones to match
        // against the XML.
        streamSpinner = findViewById(R.id.streamSpinner);
        autoPlaySpinner = findViewById(R.id.autoPlaySpinner);
        qualitySpinner = findViewById(R.id.downQuailitySpinner);
        downloadSpinner = findViewById(R.id.downOverSpinner);
        renewSpinner = findViewById(R.id.autoRenewSpinner);

        dropDownArrow1 = findViewById(R.id.imgDropDown1);
        dropDownArrow2 = findViewById(R.id.imgDropDown2);
        dropDownArrow3 = findViewById(R.id.imgDropDown3);
        dropDownArrow4 = findViewById(R.id.imgDropDown4);
        dropDownArrow5 = findViewById(R.id.imgDropDown5);

        rateAppText = findViewById(R.id.tvRateApp);
        shareAppText = findViewById(R.id.tvShareApp);
        privacyPolicyText = findViewById(R.id.tvPrivacyPolicy);
        termsText = findViewById(R.id.tvTermCondition);

        followSwitch = findViewById(R.id.swtFolloMe);
        messageSwitch = findViewById(R.id.swtMsgMe);
        recommendSwitch = findViewById(R.id.swtMusicRecomend);
        commentSwitch = findViewById(R.id.swtComment);
    }

    /**
     * Only the five arrow ids have cases; a click on any other view matches no case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // Different actions triggered when drop-down arrow icons are clicked
        switch (v.getId()) {
            case R.id.imgDropDown1:
                // performClick on a Spinner opens its dropdown, the same as tapping the spinner
                // itself.
                streamSpinner.performClick();
                Log.e("Click1", "click1");
                break;

            case R.id.imgDropDown2:
                autoPlaySpinner.performClick();
                break;

            case R.id.imgDropDown3:
                qualitySpinner.performClick();
                break;

            case R.id.imgDropDown4:
                downloadSpinner.performClick();
                break;

            case R.id.imgDropDown5:
                renewSpinner.performClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Find and initialize all views from the layout
        findViews();

        // Populate stream quality options
        streamOptions.add("Auto");
        // A spinner starts on position 0, so "Auto" is shown first until the user picks another
        // entry.
        streamOptions.add("128 kbps");
        streamOptions.add("320 kbps");
        setSpinnerItems(streamSpinner, streamOptions);

        // Populate autoplay options
        autoPlayOptions.add("On");
        autoPlayOptions.add("Off");
        setSpinnerItems(autoPlaySpinner, autoPlayOptions);

        // Populate quality options
        qualityOptions.add("Auto");
        qualityOptions.add("128 kbps");
        qualityOptions.add("320 kbps");
        setSpinnerItems(qualitySpinner, qualityOptions);

        // Populate download options
        downloadOptions.add("Wifi");
        downloadOptions.add("Data");
        setSpinnerItems(downloadSpinner, downloadOptions);

        // Populate renew subscription options
        renewOptions.add("On");
        renewOptions.add("Off");
        setSpinnerItems(renewSpinner, renewOptions);

        // Set click listeners on drop-down arrows
        dropDownArrow1.setOnClickListener(this);
        dropDownArrow2.setOnClickListener(this);
        dropDownArrow3.setOnClickListener(this);
        dropDownArrow4.setOnClickListener(this);
        dropDownArrow5.setOnClickListener(this);
    }
}
