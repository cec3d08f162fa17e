package com.galvera.Galvera.c;

public class o {
	public double a;
	public int b;

	public o(double scale, int quality) {
		a = scale;
		b = quality;
	}
}
