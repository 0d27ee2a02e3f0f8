/*
 * Mutable holder for a point's x and y coordinates and an integer index, read and written through
 * plain getters and setters.
 */
package com.oi.codigital.util.graphDrawer;

public class GraphPoint {
	private double x, y;
	private int index;
	
	public int getIndex() {
		return index;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
