/*
 * Walks every nested class of R and every field in it, and checks through the app's Resources that
 * each id's entry name equals the field name and its type name equals the nested class name.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class ResourcesTest
{
	@Test
	public void everyIdOfRResolvesToItsOwnName() throws Exception
	{
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for( Class<?> type : R.class.getClasses() )
		{
			for( Field field : type.getFields() )
			{
				int id = field.getInt( null );
				assertEquals( field.getName(), res.getResourceEntryName( id ) );
				assertEquals( type.getSimpleName(), res.getResourceTypeName( id ) );
			}
		}
	}
}
