/*
 * Plain mutable pair of integer coordinates, x and y, with no behaviour.
 */
package engine.app;

/**
 * 정수 좌표 (x, y).
 */
public class POINT
{
	public int x, y;
}
