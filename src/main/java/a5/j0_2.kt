package a5

class j0_2 : Exception()
