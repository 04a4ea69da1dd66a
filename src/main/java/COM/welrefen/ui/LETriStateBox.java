/*
 * Implements an AWT canvas check box with three states, drawn as a sunken square holding a plus
 * for on, a minus for the middle state, and nothing for off, with an optional label beside it. The
 * component registers itself for its own mouse, key and focus events. A mouse press or space key
 * sets the pressed flag and paints the box light gray. The matching release calls switchState,
 * which advances the state and repaints the box white. Focus changes draw or erase a dotted
 * outline around the label, and mouse entry can post help strings through LEHelpManager.
 */
package COM.welrefen.ui;

import COM.welrefen.util.LEHelpManager;
import COM.welrefen.util.LEVector;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class LETriStateBox extends Canvas implements MouseListener, KeyListener, FocusListener {
   
   
   /**
    * State values are ordered so that switchState can step down by one, from ON to MID to OFF.
    */
   public static final int ON  = 2;
   public static final int MID = 1;
   public static final int OFF = 0;

   private static final int SIZE = 15;
   private static final int INSET = 2;

   private static final int HORIZONTAL = 1;
   private static final int VERTICAL   = 2;

   String m_label;
   int    m_label_size;
   int    m_state;
   int    m_height;
   int    m_width;
   /**
    * Help strings joined by getValidValues; this is only non-null while m_help is true.
    */
   LEVector m_states;
   boolean m_pressed;
   boolean m_enabled;
   /**
    * A frozen box ignores mouse presses and the space key and is not focus traversable, but it
    * still paints and shows help.
    */
   boolean m_frozen;
   /**
    * When true, the cycle is OFF, ON, MID, OFF; when false, any state other than OFF goes straight
    * back to OFF.
    */
   boolean m_tri;
   boolean m_help;


   public LETriStateBox() {
      initialize();
      m_state = OFF;
      determineSize();
      setSize(m_width, m_height);
   }

   /**
    * The size is computed from the label before the state is stored, because determineSize depends
    * only on the label.
    */
   public LETriStateBox(String label, int state) {
      initialize();
      setLabel(label);
      determineSize();
      setSize(m_width, m_height);
      m_state = state;
   }

   public LETriStateBox(String label) {
      initialize();
      setLabel(label);
      determineSize();
      setSize(m_width, m_height);
      m_state = OFF;
   }

   public void setLabel(String s) {
      m_label = s;
   }

   /**
    * The value is stored without range checks, and a value other than ON or MID paints as an empty
    * box.
    */
   public void setState(int s) {
      m_state = s;
      repaint();
   }

   public void setEnabled(boolean on) {
      m_enabled = on;
   }

   public void setFrozen(boolean on) {
      m_frozen = on;
   }

   public void setThreeWay(boolean on) {
      m_tri = on;
   }

   /**
    * Passing null turns help off, so mouseEntered no longer posts anything.
    */
   public void setHelp(LEVector v) {
      if(v != null) {
         m_help = true;
         m_states = v;
         return;
      }
      m_help = false;
      m_states = null;
   }

   public int getState() {
      return m_state;
   }
   
   public String getLabel() {
      return m_label;
   }
   
   public boolean isEnabled() {
      return m_enabled;
   }
   
   public boolean isFrozen() {
      return m_frozen;
   }
   
   public boolean isThreeWay() {
      return m_tri;
   }

   public void addNotify() {
      super.addNotify();
   }

   /**
    * The size is recomputed on every call, so a label set after construction is reflected the next
    * time a layout asks for it.
    */
   public Dimension getMinimumSize () {
      determineSize();
      return new Dimension(m_width, m_height);
   }

   public Dimension getPreferredSize () {
      return getMinimumSize();
   }

   public void setSize(int width, int height) {
      super.setSize(width,height);
      repaint();
   }

   public void setSize(Dimension d) {
      super.setSize(d);
      repaint();
   }

   public boolean isFocusTraversable() {
      if (isEnabled() && !isFrozen()) 
         return true;
      return false; 
   }

   /**
    * A disabled label is drawn twice, in white one pixel down and right and then in gray, which
    * gives an etched look.
    */
   public void paint(Graphics g) {
      drawTriBox(g, Color.white);
      if(m_enabled) {
         g.setColor(Color.black);
         if(m_label != null) {
            g.drawString(m_label, INSET+SIZE+4, SIZE);
         }
      }
      else {
         g.setColor(Color.white);
         if(m_label != null) {
            g.drawString(m_label, INSET+SIZE+5, SIZE+1);
         }
         g.setColor(Color.gray);
         if(m_label != null) {
            g.drawString(m_label, INSET+SIZE+4, SIZE);
         }
      }
   }

   public void mouseClicked(MouseEvent evt) {
   }

   public void mouseEntered(MouseEvent evt) {
      if(m_help) {
         LEHelpManager.SetHelp(getValidValues());
      }
   }

   public void mouseExited(MouseEvent evt) {
      if(m_help) LEHelpManager.SetHelp("");
   }

   public void mousePressed(MouseEvent evt) {
      if(evt.isConsumed() || !isEnabled() || isFrozen()) return;

      m_pressed = true;
      Graphics g = getGraphics();
      drawTriBox(g,Color.lightGray);
      g.dispose();
   }

   /**
    * m_pressed ensures that only a release following an accepted press changes the state, so a
    * drag that starts elsewhere does nothing.
    */
   public void mouseReleased(MouseEvent evt) {
      if(evt.isConsumed() || m_pressed == false || 
         !isEnabled() || isFrozen()) 
         return;

      m_pressed = false;
      switchState();
      requestFocus();
   }

   public void keyPressed(KeyEvent evt) {
      char c = evt.getKeyChar();
      if((c == ' ') && isEnabled() && !isFrozen()) {
         m_pressed = true;
         Graphics g = getGraphics();
         drawTriBox(g, Color.lightGray);
         g.dispose();
      }
   }

   /**
    * Any key release, not only space, completes a pending space press, and the frozen flag is not
    * checked here.
    */
   public void keyReleased(KeyEvent evt) {
      if((m_pressed == true) && isEnabled()) {
         m_pressed = false;
         switchState();
      }
   }
   public void keyTyped(KeyEvent evt) {
   }

   public void focusGained(FocusEvent evt) {
      Graphics g = getGraphics();
      drawHighlight(g);
      g.dispose();
   }

   public void focusLost(FocusEvent evt) {
      Graphics g = getGraphics();
      eraseHighlight(g);
      g.dispose();
   }




   /**
    * The box starts enabled, unfrozen, three-way and without help, and it listens to its own
    * events.
    */
   private void initialize () {
      m_pressed = false;
      m_label_size = 0;
      m_enabled = true;
      m_frozen = false;
      m_help = false;
      m_states = null;
      m_tri = true;
      addMouseListener(this);
      addKeyListener(this);
      addFocusListener(this);
   }


   /**
    * Joins the help entries with ", ", so the entries a, b and c give "a, b, c"; every element
    * must be a String or the cast fails.
    */
   private String getValidValues() {
      StringBuffer sb = new StringBuffer(100);
      for(int i = 0; i < m_states.size(); i++) {
         if(i > 0) sb.append(", ");
         sb.append((String)m_states.elementAt(i));
      }
      return sb.toString();
   }



   private void drawTriBox(Graphics g, Color c) 
   {


      // Clear the interior of the box
      g.setColor(c);
      g.fillRect(INSET+1,INSET+1,SIZE,SIZE);


      // Draw Highlight 
      g.setColor(Color.darkGray);
      g.drawLine(INSET,INSET,SIZE,INSET);
      g.drawLine(INSET,INSET,INSET,SIZE);

      g.setColor(Color.white);
      g.drawLine(SIZE+INSET,INSET,SIZE+INSET,SIZE+INSET);
      g.drawLine(INSET,SIZE+INSET,SIZE+INSET,SIZE+INSET);


      // Draw Shadow
      g.setColor(Color.darkGray);
      g.drawLine(INSET+1,INSET+1,SIZE,INSET+1);
      g.drawLine(INSET+1,INSET+1,INSET+1,SIZE);
      
      g.setColor(Color.lightGray);
      g.drawLine(SIZE+1,INSET+1,SIZE+1,SIZE+INSET);
      g.drawLine(INSET+1,SIZE+1,SIZE+1,SIZE+1);


      // For OFF only the empty, cleared box is shown.
      if(m_state == ON) {        // Draw the plus
         drawOn(g);
      }
      else if(m_state == MID) {
         drawMid(g);
      }
   }

   private void drawOn(Graphics g) 
   {
      if(isEnabled()) {
         g.setColor(Color.black);
      }
      else {
         g.setColor(Color.lightGray);
      }
      // The plus is two pixels thick, with bars at y 9 and 10 running from x 6 to 13, and vertical
      // bars at x 9 and 10 in the same range.
      g.drawLine(INSET+4,INSET+7,SIZE-2,INSET+7);
      g.drawLine(INSET+4,INSET+8,SIZE-2,INSET+8);
      g.drawLine(INSET+7,INSET+4,INSET+7,SIZE-2);
      g.drawLine(INSET+8,INSET+4,INSET+8,SIZE-2);
   }

   private void drawMid(Graphics g){
      if(isEnabled()) {
         g.setColor(Color.black);
      }
      else {
         g.setColor(Color.lightGray);
      }

      // The minus is the plus without its vertical bars.
      g.drawLine(INSET+4,INSET+7,SIZE-2,INSET+7);
      g.drawLine(INSET+4,INSET+8,SIZE-2,INSET+8);
   }



   private void determineSize()
   {
      if((m_label != null) && (m_label.length() > 0)) {
         m_height = (INSET*2)+SIZE+2;
         // Width allows ten pixels per label character, so "Auto" gives 4 + 15 + 40 = 59 by a
         // height of 21.
         m_width = (INSET*2)+SIZE+(m_label.length()*10);
         return;
      }

      m_width = (INSET*2)+SIZE+2;
      m_height = (INSET*2)+SIZE+2;
   }


   /**
    * Worked cycle with m_tri set: OFF(0) becomes ON(2), ON becomes MID(1) by decrement, and MID
    * becomes OFF(0).
    */
   private void switchState()
   {
      if(m_state == OFF) {
         m_state = ON;
      }
      else if(m_tri) {
         m_state--;
      }
      else {
         m_state = OFF;
      }
      // Only the box is redrawn here, on a fresh white background that also clears the pressed
      // gray.
      Graphics g = getGraphics();
      drawTriBox(g, Color.white);
      g.dispose();
   }


   /**
    * Nothing is drawn for an empty or missing label. The outline runs from x 19 to the label's
    * measured width plus 23, and from y 2 to 17.
    */
   private void drawHighlight(Graphics g) {

      if(m_label == null || m_label.length() == 0) return;
      FontMetrics fm = g.getFontMetrics();
      
      int right = (INSET*2)+SIZE+fm.stringWidth(m_label)+4;
      int bottom = INSET+SIZE;

      drawDottedLine(g, Color.black, (INSET*2)+SIZE, right, INSET, HORIZONTAL);
      drawDottedLine(g, Color.black, (INSET*2)+SIZE, right, bottom, HORIZONTAL);
      drawDottedLine(g, Color.black, INSET, bottom, (INSET*2)+SIZE, VERTICAL);
      drawDottedLine(g, Color.black, INSET, bottom, right, VERTICAL);

   }

   /**
    * Redraws the same dots as drawHighlight in the background color, so both methods must use the
    * same coordinates.
    */
   private void eraseHighlight(Graphics g) {
      if(m_label == null || m_label.length() == 0) return;

      FontMetrics fm = g.getFontMetrics();
      int right = (INSET*2)+SIZE+fm.stringWidth(m_label)+4;
      int bottom = INSET+SIZE;
      Color c = getBackground();
      drawDottedLine(g, c, (INSET*2)+SIZE, right, INSET, HORIZONTAL);
      drawDottedLine(g, c, (INSET*2)+SIZE, right, bottom, HORIZONTAL);
      drawDottedLine(g, c, INSET, bottom, (INSET*2)+SIZE, VERTICAL);
      drawDottedLine(g, c, INSET, bottom, right, VERTICAL);


   }

   /**
    * Draws single pixels two apart from start to end inclusive. For HORIZONTAL the offset is the y
    * coordinate, and otherwise it is the x coordinate.
    */
   private void drawDottedLine(Graphics g, Color c, int start, int end,
                               int offset, int orientation) 
   {
      g.setColor(c);
      int i;
      if(orientation == HORIZONTAL) {
         for(i = start; i <= end; i = i+2) {
            g.drawLine(i, offset, i, offset);
         }
         return;
      }

      for(i = start; i <= end; i = i+2) {
            g.drawLine(offset, i, offset, i);
      }
   }





}
