/*
 * Screen where the user picks a feedback kind and types a message. sendFeedback maps the checked
 * radio button to a type string and wraps it with the device system data into a FeedbackData. It
 * then queues that data's JSON in the sync store and closes the screen. sendFeedback and
 * cancelFeedback both take a View, the signature Android uses for onClick handlers named in layout
 * XML.
 */
package com.zalmemex.wordchain;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmemex.common.util.GsonUtil;
import com.zalmemex.common.utils.beans.SystemData;
import com.zalmemex.commonandroid.sysdata.SystemDataUtil;
import com.zalmemex.wordchain.analytics.util.FeedbackUtil;
import com.zalmemex.wordchain.model.beans.FeedbackData;
import com.zalmemex.wordchain.sync.SyncDataStoreUtil;

public class FeedbackActivity extends WCAbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }


    /**
     * Stores the entered feedback for syncing, or asks for text if none was entered.
     */
    public void sendFeedback(View view) {
        RadioGroup feedbackTypeGroup = (RadioGroup)findViewById(R.id.feedbackTypeGroup);
        // getCheckedRadioButtonId returns -1 when no button is checked, which falls through to the
        // default case and keeps the type "DEFAULT".
        Integer selectedFeedbackTypeId = feedbackTypeGroup.getCheckedRadioButtonId();
        String feedbackType = "DEFAULT";
        switch (selectedFeedbackTypeId) {
            case R.id.ideaButton:
                feedbackType = "IDEA";
                break;
            case R.id.bugButton:
                feedbackType = "BUG";
                break;
            default:
                break;
        }


        TextView feedbackTextView = (TextView)findViewById(R.id.feedbackTextView);
        String feedbackText = feedbackTextView.getText().toString();

        // Only empty text is rejected; text made of spaces still counts as feedback and gets
        // stored.
        if (feedbackText != null && !feedbackText.isEmpty()) {
            // Reads system data using the preference name "wc_prefs", which is then attached to
            // the feedback record.
            SystemData sysData = SystemDataUtil.getSystemData(this, "wc_prefs");

            FeedbackData feedback = FeedbackUtil.getFeedback(feedbackType, feedbackText, sysData);
            // The record is stored locally under its data type for a later sync rather than sent
            // now, so submitting works without a connection.
            SyncDataStoreUtil.storeData(getApplicationContext(), feedback.getDataType(), GsonUtil.getJson(feedback));

            Toast toast = Toast.makeText(this, R.string.feedback_has_been_submitted, Toast.LENGTH_SHORT);
            toast.show();

            // The activity closes only on success; on empty text it stays open so the user can
            // type.
            finish();
        } else {
            Toast toast = Toast.makeText(this, R.string.please_enter_feedback, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void cancelFeedback(View view) {
        finish();
    }




}
