/*
 * Plain mutable pair of integer width and height, cx and cy, with no behaviour.
 */
package engine.app;

/**
 * 정수 크기 (cx, cy).
 */
public class SIZE
{
	public int cx, cy;
}
