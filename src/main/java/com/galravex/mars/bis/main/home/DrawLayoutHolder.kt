/*
 * Holds the home screen binding and bottom navigation button.
 */
package com.galravex.mars.bis.main.home

import com.galravex.mars.bis.main.databinding.HomeActivityBinding

class DrawLayoutHolder(var binding:HomeActivityBinding, var bottomNavButton: HomeBottomNavButton, event:IDrawLayoutEvent)
