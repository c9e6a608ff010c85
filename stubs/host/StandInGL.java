package host;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL renderer (the host's GL thread has no GPU here): a GL10 that accepts every
 * call, draws nothing and hands out a new texture name for each glGenTextures.
 */
public class StandInGL
{
	public static GL10 create()
	{
		int[] next = { 1 };

		return (GL10)Proxy.newProxyInstance( GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, ( proxy, method, args ) -> {
			if( method.getName().equals( "glGenTextures" ) )
			{
				int[] ids = (int[])args[1];
				for( int i = 0; i < (int)args[0]; ++i )
				{
					ids[(int)args[2] + i] = next[0]++;
				}
			}
			// glGetIntegerv and other queries fill nothing here, unlike real GL.
			return method.getReturnType() == int.class ? 0 : null;
		} );
	}
}
