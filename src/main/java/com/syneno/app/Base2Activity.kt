package com.syneno.app

import android.app.Activity

/**
 * Base of the app's screens.
 */
open class Base2Activity : Activity()
