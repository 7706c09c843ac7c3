/*
 * Gives this package's view models a base that holds the Application.
 */
package places.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

abstract class BaseAppViewModel(
  app: Application
) : AndroidViewModel(app)
