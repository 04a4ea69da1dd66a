/*
 * Shows and edits the Busy, Last Call or Available state of up to sixty modems held in one
 * configuration node of a PortMaster, as six slot cards of ten tri-state boxes each. The
 * constructor walks from the PortMaster down the given key path to that node, builds the cards and
 * registers the panel as an observer. Each change notice that carries a string is treated as a
 * modem label and re-read through setModemState. The bulk actions only change boxes on checked
 * slots. save writes the box states back as config values and then commits them, and gone must be
 * called to stop observing.
 */
package COM.welrefen.forms;

import COM.welrefen.model.LEConfig;
import COM.welrefen.model.LEPortMaster;
import COM.welrefen.ui.LEBorderPanel;
import COM.welrefen.ui.LEFont;
import COM.welrefen.ui.LETriStateBox;
import COM.welrefen.ui.LEUiUtils;
import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEObservable;
import COM.welrefen.util.LEObserver;
import COM.welrefen.util.LEVector;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemListener;

/* NOTE: A Modem is shown as Busy, Last Call or Available. This
   status is determined by the states in which the Modems appear.
   ADMIN - BUSY ; ACT(LC) - LAST CALL ; READY - AVAILABLE
   DOWN - BUSY, disabled
*/

public
class LEModemsPanel extends Panel implements LEObserver {

  LEPortMaster   m_pm;

  LEConfig m_config;

  /**
   * One checkbox per slot, 0 to 5; its checked state selects which slots the bulk actions act on.
   */
  Checkbox[] m_cards = new Checkbox[6];

  /**
   * Indexed by modem number, slot * 10 + position, so M23 is slot 2, position 3. A box's state is
   * 0 for Busy, 1 for Last Call and 2 for Available.
   */
  LETriStateBox[] m_modems = new LETriStateBox[60];
  
  ItemListener m_listener;
  
  public LEModemsPanel(LEPortMaster pm, LEVector interfaceContext, 
                       ItemListener listener) {
   setLayout(new GridLayout(6,1,5,5));
   int     i;
   m_listener = listener;
   m_pm = pm;
   m_config = m_pm;
   int     size = interfaceContext.size();
   // Each context element is a key into the current node, and a value that is not an LEConfig ends
   // the walk with m_config null. With an empty context the PortMaster itself is the node.
   for(i = 0;m_config != null && i < size;++i) {
     Object o = m_config.get((String) interfaceContext.elementAt(i));
     if(o instanceof LEConfig)
       m_config = (LEConfig) o;
     else
       m_config = null;
   }
   // Without a node the panel stays empty and is never registered, so the other methods find null
   // cards or return early.
   if(m_config != null) {
    buildMainPanel();
    m_config.addObserver(this);
   }
  }

  public
  LEPortMaster getPortMaster() {return m_pm;}
  
  public
  void update(LEObservable observed, Object arg) {
   if(arg instanceof String)
    setModemState((String) arg);
  }

  public void
  gone() {
   // Without this call the panel stays registered with the node.
   if(m_config != null)
    m_config.deleteObserver(this);
  }
  
  /**
   * Joining the slot boxes to one AWT group makes them mutually exclusive, so at most one slot is
   * checked at a time.
   */
  public
  void setCheckboxGroup(CheckboxGroup group) {
   //Set the new group for all checkboxes
   for(int i = 0;i < m_cards.length;i++)
    if(m_cards[i] != null)
     m_cards[i].setCheckboxGroup(group);
  }
  
  public
  void busyAllModems() {
   // Disabled boxes, which setModemState uses for DOWN or absent modems, are skipped, as are boxes
   // already in the target state.
   for(int i = 0;i < 6;i++)
    if(m_cards[i] != null && m_cards[i].getState())
     for(int j = 0;j < 10;j++)
      {int modemIndex = i * 10 + j;
       if(m_modems[modemIndex] != null
          && m_modems[modemIndex].isEnabled()
          && (m_modems[modemIndex].getState() == 2
              || m_modems[modemIndex].getState() == 1))
        m_modems[modemIndex].setState(0);
      }
  }

  public
  void enableAllModems() {
   for(int i = 0;i < 6;i++)
    if(m_cards[i] != null && m_cards[i].getState())
     for(int j = 0;j < 10;j++)
      {int modemIndex = i * 10 + j;
       if(m_modems[modemIndex] != null
          && m_modems[modemIndex].isEnabled()
          && (m_modems[modemIndex].getState() == 0
              || m_modems[modemIndex].getState() == 1))
        m_modems[modemIndex].setState(2);
      }
  }

  public
  void lastCallAllModems() {
   for(int i = 0;i < 6;i++)
    if(m_cards[i] != null && m_cards[i].getState())
     for(int j = 0;j < 10;j++)
      {int modemIndex = i * 10 + j;
       if(m_modems[modemIndex] != null
          && m_modems[modemIndex].isEnabled()
          && (m_modems[modemIndex].getState() == 2
              || m_modems[modemIndex].getState() == 0))
        m_modems[modemIndex].setState(1);
      }
  }

  public
  Checkbox getFirstSlot() {
   Checkbox cb = null;
   // Returns the first built slot box, or null when no cards were built.
   for(int i = 0;cb == null && i < m_cards.length;i++)
    cb = m_cards[i];
   return cb;
  }
  
  public void
  refresh() {
   if(m_config != null)
    m_config.refresh();
  }

  public void
  save() {
   if(m_config == null) return;
   int     i;
   // Disabled boxes are skipped, so DOWN modems are never written. Available writes READY only
   // over ADMIN or ACT(LC), so any other value, READY for example, is left as it is.
   for(i = 0;i < m_modems.length;i++) {
    if(m_modems[i] != null && m_modems[i].isEnabled()) {
     String key = m_modems[i].getLabel();
     String value = (String) m_config.get(key);
     if(value != null) {
      if(m_modems[i].getState() == 2)    //AVAILABLE
      {if(value.equals("ADMIN") || value.equals("ACT(LC)"))
        m_config.set(key,"READY");
      }
      else if(m_modems[i].getState() == 1)    //LAST CALL
      {if(!value.equals("ACT(LC)"))
        m_config.set(key,"ACT(LC)");
      }
      else    //BUSY
      {if(!value.equals("ADMIN"))
        m_config.set(key,"ADMIN");
      }
     }
    }
   }
   // When the commit returns errors, they are shown in a dialog and the node's refresh is called.
   LEVector errors = m_config.saveChanges();
   if(errors != null)
   {new LECmdErrorDialog(LEUiUtils.getFrame(this),
                         m_config.getConfigFacility(),
                         errors);
    refresh();
   }
  }

  void buildMainPanel() {
   Panel card;
   for(int i = 0;i < 6;i++) {
    card = buildModemCard(i);
    add(card);
   }
  }
  
  Panel buildModemCard(int slot) {
   LEBorderPanel mainPanel = new LEBorderPanel(LEBorderPanel.BORDER_RAISED);
   mainPanel.setLayout(new BorderLayout(0,0));
   m_cards[slot] = new Checkbox("Slot " + slot);
   m_cards[slot].setFont(LEFont.getBoldFont());
   m_cards[slot].addItemListener(m_listener);
   mainPanel.add("North",m_cards[slot]);
   Container statusPanel = new Panel();
   statusPanel.setLayout(new GridLayout(2,5,10,3));
   // The 2x5 grid fills row by row, so adding even modems first puts positions 0, 2, 4, 6 and 8 on
   // the top row and the odd ones below; for slot 2 the top row runs M20 to M28.
   int firstMod = slot * 10;
   String modemLabel;
   LEVector modemStates = new LEVector(3);
   modemStates.addElement("Available");
   modemStates.addElement("Last Call");
   modemStates.addElement("Busy");
   //Add the even-numbered modems first
   for(int i = 0;i < 10;i+=2) {
    modemLabel = "M" + (firstMod + i);
    m_modems[firstMod + i] = new LETriStateBox(modemLabel);
    m_modems[firstMod + i].setHelp(modemStates);
    statusPanel.add(m_modems[firstMod + i]);
    // Each box takes its starting state from the node as soon as it is created.
    setModemState(modemLabel);
   }
   //Now add the odd-numbered ones
   for(int i = 1;i < 10;i+=2){
    modemLabel = "M" + (firstMod + i);
    m_modems[firstMod + i] = new LETriStateBox(modemLabel);
    m_modems[firstMod + i].setHelp(modemStates);
    statusPanel.add(m_modems[firstMod + i]);
    setModemState(modemLabel);
   }
   mainPanel.add("Center",statusPanel);
   return mainPanel;
  }
  
  void setModemState(String modemLabel) {
   try {
    String state = (String) m_config.get(modemLabel);
    // The index is parsed from the label after its first character, so "M23" gives 23. A label
    // that does not parse, or gives an index outside 0 to 59, throws and is only logged.
    int modemIndex = Integer.parseInt(modemLabel.substring(1));
    if(m_modems[modemIndex] == null) return;
    if(state != null) {
     if(state.equals("ADMIN")) {                       //ADMIN: show Busy
      m_modems[modemIndex].setEnabled(true);
      m_modems[modemIndex].setState(0);
     }
     else if(state.equals("DOWN")) {                   //DOWN: show Busy, disabled
      m_modems[modemIndex].setState(0);
      m_modems[modemIndex].setEnabled(false);
     }
     else if(state.equals("ACT(LC)")) {                //LAST CALL
      m_modems[modemIndex].setEnabled(true);
      m_modems[modemIndex].setState(1);
     }
     else {                                            //otherwise, assume Available
      m_modems[modemIndex].setEnabled(true);
      m_modems[modemIndex].setState(2);
     }
    }
    else {
     // A label with no value in the node shows Busy and disabled, the same as DOWN.
     m_modems[modemIndex].setState(0);
     m_modems[modemIndex].setEnabled(false);
    }
   }
   catch(Exception e) {
    LEDebug.getLog().logln(20, e);
   }
  }

}
