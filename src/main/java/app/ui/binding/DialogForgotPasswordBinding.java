/*
 * Wraps the forgot-password dialog layout so its six named child views can be used as typed fields
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing view to bind. Both paths end in bind, which finds every view by ID
 * and throws if any is absent; otherwise it builds an instance whose fields never change
 * afterwards. getRoot returns the top ConstraintLayout for use as the dialog's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.drabevio.scratchandwin.R;

public final class DialogForgotPasswordBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activityContact;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextInputLayout supportInputLayoutName;

  @NonNull
  public final EditText useremail;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityContact, @NonNull ImageView close,
      @NonNull ImageView imageView, @NonNull Button submit,
      @NonNull TextInputLayout supportInputLayoutName, @NonNull EditText useremail) {
    this.rootView = rootView;
    this.activityContact = activityContact;
    this.close = close;
    this.imageView = imageView;
    this.submit = submit;
    this.supportInputLayoutName = supportInputLayoutName;
    this.useremail = useremail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately below lets the parent supply layout parameters
    // while the caller decides about attachment. With attachToParent true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.activity_contact;
      RelativeLayout activityContact = rootView.findViewById(id);
      if (activityContact == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.support_input_layout_name;
      TextInputLayout supportInputLayoutName = rootView.findViewById(id);
      if (supportInputLayoutName == null) {
        break missingId;
      }

      id = R.id.useremail;
      EditText useremail = rootView.findViewById(id);
      if (useremail == null) {
        break missingId;
      }

      return new DialogForgotPasswordBinding((ConstraintLayout) rootView, activityContact, close,
          imageView, submit, supportInputLayoutName, useremail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
