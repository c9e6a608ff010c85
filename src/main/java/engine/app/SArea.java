/*
 * Mutable rectangle that TInput.In treats as half-open, so Left <= x < Left + Width.
 */
package engine.app;

/**
 * 사각 영역 (Left, Top, Width, Height).
 */
public class SArea
{
	public int Left, Top, Width, Height;
}
