/*
 * Activity whose whole content is a ShapesView, with no layout resource.
 */
package com.telnovia.core.example;

import android.app.Activity;
import android.os.Bundle;

public class GraphicesActivity
  extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(new ShapesView(this));
  }
}
