/*
 * Inflates the fragment_blank layout and requires its host to implement
 * OnFragmentInteractionListener, which it holds from attach to detach. Optional string arguments
 * param1 and param2 are copied into fields during onCreate.
 */
package com.sysato.energycc.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysato.energycc.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BlankFragment.OnFragmentInteractionListener} interface.
 */
public class BlankFragment extends Fragment {

  private OnFragmentInteractionListener mListener;

  private String mParam1;
  private String mParam2;

  public BlankFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString("param1");
      mParam2 = getArguments().getString("param2");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    return inflater.inflate(R.layout.fragment_blank, container, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a context that does not implement the listener throws a RuntimeException,
    // before any view is created.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropping the listener on detach keeps the fragment from holding the host after it is gone.
    mListener = null;
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment.
   */
  public interface OnFragmentInteractionListener {
  }
}
