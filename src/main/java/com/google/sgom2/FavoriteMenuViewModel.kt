package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.G

/** The ids (FAVORITE_CLASSES) of the services the user keeps on the old home, kept in "FAVORITES". */
class FavoriteMenuViewModel : ViewModel() {
    private val favoriteIds = MutableLiveData<List<Int>>()

    fun favoriteIds(): MutableLiveData<List<Int>> = favoriteIds

    fun loadFavorites() {
        favoriteIds.value = stored()
    }

    companion object {
        fun stored(): List<Int> =
            (G.preferences.getString("FAVORITES", "") ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }

        fun store(ids: List<Int>) {
            G.preferences.edit().putString("FAVORITES", ids.joinToString(",")).apply()
        }
    }
}
