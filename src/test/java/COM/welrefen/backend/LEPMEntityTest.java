/*
 * Checks that LEPMEntity.GetEntityString turns entity codes into display names: an offset from
 * LINES or NAT still names that entity, and a code below MIN_ENTITY or BGP_POLICY gives null.
 */
package COM.welrefen.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LEPMEntityTest
{
	@Test
	public void namesEachEntityWhateverItsLineNumber()
	{
		assertEquals("Lines", LEPMEntity.GetEntityString(LEPMEntity.LINES + 5));
		assertEquals("Sessions", LEPMEntity.GetEntityString(LEPMEntity.SESSIONS));
		assertEquals("NAT", LEPMEntity.GetEntityString(LEPMEntity.NAT));
		assertEquals("NAT", LEPMEntity.GetEntityString(LEPMEntity.NAT + 5));
		assertNull(LEPMEntity.GetEntityString(LEPMEntity.MIN_ENTITY - 1));
		assertNull(LEPMEntity.GetEntityString(LEPMEntity.BGP_POLICY));
	}
}
