package ai.ottermind.mobile

import android.app.Application

class MainApplication : Application()
