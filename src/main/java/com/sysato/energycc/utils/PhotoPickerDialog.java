/*
 * Shows a single-choice dialog that offers camera or album for a fragment, then starts the chosen
 * source through ActivityLifecycleCleaner. The fragment must be attached, because every label is
 * read through getActivity().
 */
package com.sysato.energycc.utils;

import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;

import photo.picker.core.ActivityLifecycleCleaner;

public class PhotoPickerDialog {

    public static void showPhotoPicker(final Fragment fragment) {

        final String[] items = {
                fragment.getActivity().getString(R.string.kTakePhoto),
                fragment.getActivity().getString(R.string.kAlbum)
        };

        new MaterialDialog.Builder(fragment.getActivity())
                .title(R.string.kSelectPic)
                .items(items)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // An index of -1 means nothing was chosen, and returning false leaves the
                        // choice unaccepted. Any real index opens its source and returns true.
                        if (i != -1) {
                            // The choice is matched by comparing the item text with the same
                            // string resources, not by index, so reordering the items keeps each
                            // branch tied to the right source.
                            if (fragment.getActivity().getString(R.string.kTakePhoto).equals(items[i])) {
                                ActivityLifecycleCleaner.openCamera(fragment, 0);
                            } else if (fragment.getActivity().getString(R.string.kAlbum).equals(items[i])) {
                                ActivityLifecycleCleaner.openGallery(fragment, 0);
                            }
                            return true;
                        }
                        return false;
                    }
                })
                .positiveText(fragment.getActivity().getString(R.string.kConfirm))
                .negativeText(fragment.getActivity().getString(R.string.kCancel))
                .show();
    }
}
