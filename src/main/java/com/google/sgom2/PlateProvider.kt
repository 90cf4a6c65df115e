package com.google.sgom2

import java.io.Serializable

/**
 * A vehicle plate as the plate view shows it: CarPlate for cars, VehiclePlate for motorcycles.
 * Plates travel between screens as Serializable extras.
 */
interface PlateProvider : Serializable
