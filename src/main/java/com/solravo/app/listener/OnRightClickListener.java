package com.solravo.app.listener;

import android.view.View;

/** Told when the right-hand (or "go") part of a title bar or dialog is tapped. */
public interface OnRightClickListener {
    void onClick(View view);
}
