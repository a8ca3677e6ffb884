// Stand-in for the Facebook SDK's ShareContent: the fields of what is shared, kept in a Bundle
// that a dialog puts in its Intent.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {
    public final Bundle extras = new Bundle();
}
