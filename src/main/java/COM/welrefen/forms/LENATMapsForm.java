/*
 * Lists the NAT maps of each PortMaster as table rows of hostname, map name and rule count, and
 * adds, deletes and pastes maps through the PortMaster's LENATMaps table. Adding takes two steps:
 * addNewEntry asks the user for a name and keeps it in m_addName, then addNewEntryTo creates that
 * map on a given PortMaster and adds its row. Errors from the table come back as a vector and are
 * shown in a dialog.
 */
package COM.welrefen.forms;

import COM.welrefen.model.LEDataSpec;
import COM.welrefen.model.LENATMap;
import COM.welrefen.model.LENATMaps;
import COM.welrefen.model.LEPortMaster;
import COM.welrefen.model.LETable;
import COM.welrefen.ui.LEErrorDialog;
import COM.welrefen.ui.LEFont;
import COM.welrefen.ui.LEUiUtils;
import COM.welrefen.util.LEAlphaNumericCompare;
import COM.welrefen.util.LEVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Panel;

public
class LENATMapsForm extends LETableForm {

   static final String  PORTMASTER = "PortMaster";
   static final String  BLANK      = "";
   String               m_addName;

   public
   LENATMapsForm() {
      // Clears the inherited read-only flag for the key column.
      m_keyReadonly = false;
   }

   public void setContext(LEVector context) {
      m_context = context;
      // Three columns in all: the PortMaster and the map name plus m_cols = 1 data column, which
      // is why the arrays here are sized m_cols + 2.
      m_cols = 1;
      initialize(1,2,m_cols);
      setSortable(0,true);
      setSortable(1,true);
      setSortable(2,true);
      // Map names sort with the alphanumeric comparator.
      setSortObject(1,LEAlphaNumericCompare.GetCompareObject());
      String titles[] = new String[m_cols+2];
      titles[0] = PORTMASTER;
      titles[1] = "NAT Map";
      titles[2] = "Rule Count";
      setTitles(0,titles);
   }


   void addEntry(String hostname,LETable table,String mapName) {
      Object[] entry = new Object[m_cols+2];
      entry[0] = hostname;
      entry[1] = mapName;
      Object     natEntry = table.get(mapName);
      // The count is the map's size; when the table holds something else under that name, the Rule
      // Count cell stays null.
      if (natEntry instanceof LENATMap) {
         entry[2] = Integer.toString(((LENATMap)natEntry).size());
      }
      addRow(entry);
   }

   boolean addNewEntry(LEDataSpec keyDS,LEDataSpec dummyDS) {
      Container container = new Panel();
      container.setLayout(new BorderLayout());
      Component component = new Label("NAT Map Name:");
      component.setFont(LEFont.getBoldFont());
      container.add("West",component);
      component =
       LEFormLineFactory.BuildFormLine(null,null,null,keyDS);
      container.add("Center",component);
      LEAddDialog dialog = new LEAddDialog(LEUiUtils.GetBaseFrame(),"Add NAT Map",container);
      boolean addOk = dialog.okay();
      if (addOk) {
         m_addName = ((LEFormLine)component).getValue();
         // OK with an empty name is treated like a cancel after the error dialog, so nothing is
         // added.
         if (m_addName.length() > 0) {
            return true;
         }
         else {
            new LEErrorDialog(LEUiUtils.GetBaseFrame(),
             "A NAT map name must be entered");
            addOk = false;
         }
      }
      return addOk;
   }

   void addNewEntryTo(LEPortMaster pm) {
      LETable table = getTable(pm);
      // Uses m_addName from an earlier successful addNewEntry. A name already on this PortMaster
      // gives an error naming the host instead of a second map.
      if (table.get(m_addName) == null) {
         LENATMaps maps = (LENATMaps)table;
         LEVector errors = maps.add(m_addName);
         if (errors != null) {
            new LECmdErrorDialog(LEUiUtils.GetBaseFrame(),
             pm.getConfigFacility(),errors);
         }
         else {
            addEntry(pm.getHostname(),table,m_addName);
         }
      }
      else {
         StringBuffer errorBuffer = new StringBuffer();
         errorBuffer.append(pm.getHostname());
         errorBuffer.append(" already contains a NAT map named ");
         errorBuffer.append(m_addName);
         new LEErrorDialog(LEUiUtils.GetBaseFrame(),errorBuffer.toString());
      }
   }


   void delete(LEPortMaster pm, LETable table,String key) {
      // Tables of any other type are ignored without an error.
      if (table instanceof LENATMaps) {
         LENATMaps maps = (LENATMaps)table;
         LEVector errors = maps.delete(key);
         if (errors != null) {
            new LECmdErrorDialog(LEUiUtils.GetBaseFrame(),
             pm.getConfigFacility(),errors);
         }
      }
   }

   String getPasteKey(LEPortMaster pm,Object obj) {
      if (!(obj instanceof LENATMap)) return null;
      LENATMap copyMap = (LENATMap)obj;
      LENATMaps maps = (LENATMaps)getTable(pm);
      String copyName = copyMap.getName();
      // A clashing name is replaced by GetUniqueKey's result. The method returns the name the copy
      // was added under, or null when the object is not a map or the add fails.
      if (maps.get(copyName) != null) {
         copyName = GetUniqueKey(maps,copyName,16);
      }
      LEVector errors = maps.add(copyName);
      if (errors != null) {
         new LECmdErrorDialog(LEUiUtils.GetBaseFrame(),
          pm.getConfigFacility(),errors);
         copyName = null;
      }
      return copyName;
   }

} // End Class LENATMapsForm
