package h3

enum class b_2 {
    locationServicesDisabled,
    errorWhileAcquiringPosition;

    fun a(): String = when (this) {
        locationServicesDisabled -> "Location services are disabled."
        errorWhileAcquiringPosition -> "An error occurred while acquiring the device's position."
    }
}
