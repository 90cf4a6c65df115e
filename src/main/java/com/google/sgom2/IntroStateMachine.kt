package com.google.sgom2

import ir.velvarex.etc.R

/**
 * The intro pages of SplashActivity, numbered 1 to 5: each page is a key-frame layout with the
 * ids of activity_splash, and a move gives the key-frame of the page it lands on.
 */
class IntroStateMachine {

    private val pages = intArrayOf(
        R.layout.splash_intro_page_1,
        R.layout.splash_intro_page_2,
        R.layout.splash_intro_page_3,
        R.layout.splash_intro_page_4,
        R.layout.splash_intro_page_5
    )

    /** The layout of the page after [page]; the last page stays where it is. */
    fun getForwardLayout(page: Int): Int = pages[Math.min(page, pages.size - 1)]

    /** The layout of the page before [page]; the first page stays where it is. */
    fun getBackwardLayout(page: Int): Int = pages[Math.max(page - 2, 0)]
}
