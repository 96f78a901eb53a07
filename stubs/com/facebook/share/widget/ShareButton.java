// Stand-in for the Facebook SDK's ShareButton: a button inflated from a layout. A click runs the app's click
// listener, then starts the share activity for result (request code CallbackManagerImpl.SHARE_REQUEST_CODE),
// its intent carrying the shared content's title and link.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;

public class ShareButton extends Button {

    private ShareContent shareContent;
    private View.OnClickListener externalListener;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
        }
        if (getText().length() == 0) {
            setText("Share");
        }
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (externalListener != null) {
                    externalListener.onClick(v);
                }
                share();
            }
        });
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    /** The listener runs before the share starts. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        externalListener = listener;
    }

    private void share() {
        if (shareContent == null) {
            return;
        }
        String title = null;
        String link = null;
        if (shareContent instanceof ShareLinkContent) {
            ShareLinkContent linkContent = (ShareLinkContent) shareContent;
            title = linkContent.getContentTitle();
            link = linkContent.getContentUrl() == null ? null : linkContent.getContentUrl().toString();
        } else if (shareContent instanceof ShareOpenGraphContent) {
            ShareOpenGraphContent graphContent = (ShareOpenGraphContent) shareContent;
            ShareOpenGraphObject object = graphContent.getAction().getObject(graphContent.getPreviewPropertyName());
            if (object != null) {
                title = object.getString("og:title");
                link = object.getString("og:url");
            }
        }
        // Unlike the SDK's button, which opens Facebook's share dialog for the content, this sends
        // a plain-text ACTION_SEND intent whose text is the title followed by the link when one is
        // set.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, title)
                .putExtra(Intent.EXTRA_TEXT, link == null ? title : title + " " + link);
        activity().startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
