package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.utileriascomunes.ManejaFecha;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * 
 * Métodos útiles para manejar los datos en componentes de pantalla. 
 *
 */
public abstract class ManejaComponentes {

    /**
     * Llena el ComboBox sólo con el primer campo
     * de cada registro, insertándolo al inicio.
     */
    public static void getTextJComboBox (JComboBox unoComboBox, List unaData) {
        unoComboBox.removeAllItems();
        for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); ) {
            String[] miElement = (String[])miIterator.next();
            // Each value goes to index 0, so the combo ends in the reverse order of the list.
            // Records [a],[b],[c] show as c, b, a.
            unoComboBox.insertItemAt (miElement[0], 0);
        }
    }

    public static String[] getComplexIdFromComboBox (JComboBox unCbo) {
        String[] id = null;
        if (unCbo != null && !unCbo.getSelectedItem().equals("")) {
            paraJComboBox miObject = (paraJComboBox)unCbo.getSelectedItem();
            // The Id is treated as comma-separated, and everything before the last comma is
            // returned as an array. For the Id "10,20,7" the prefix "10,20" is passed on. The
            // stored Id must contain at least one comma.
            id = RutinasVentaCliente.string2StrArray(miObject.getId().substring(0, miObject.getId().lastIndexOf(",")));
        }
        return id;
    }
    
    public static String getIdFromComplexId (JComboBox unCbo) {
        String id = null;
        // The combo fillers put a plain "" String at index 0. Comparing with "" first keeps that
        // placeholder from being cast to paraJComboBox.
        if (unCbo != null && !unCbo.getSelectedItem().equals("")) {
            paraJComboBox miObject = (paraJComboBox)unCbo.getSelectedItem();
            // Only the text after the last comma is taken. For the Id "10,20,7" the result is "7".
            // An Id without a comma is returned whole, because lastIndexOf gives -1 and the start
            // becomes 0.
            id = miObject.getId().substring(miObject.getId().lastIndexOf(",") + 1, miObject.getId().length());
        }
        return id;
    }
    
    public static String getDisplayFromComboBox (JComboBox unCbo) {
        String display = null;
        if (unCbo != null && !unCbo.getSelectedItem().equals("")) {
            paraJComboBox miObject = (paraJComboBox)unCbo.getSelectedItem();
            display = miObject == null ? null : miObject.getDisplay();
        }
        return display;
    }
    
    public static String getIdFromComboBox (JComboBox unCbo) {
        String id = null;
        if (unCbo != null && !unCbo.getSelectedItem().equals("")) {
            paraJComboBox miObject = (paraJComboBox)unCbo.getSelectedItem();
            id = miObject == null ? null : miObject.getId();
        }
        return id;
    }

    /**
     * Los registros vienen de una tabla Catálogo o tabla relación.
     * Pueden tener ID sencillo o complejo (que es un atributo del obj del combo)
     * Este está pensado para se usado por el objeto paraJComboBox
     * ya que trae el Id Sencillo o Complejo 
     * en el atributo ID del mismo (viene llena ó vacía al empezar)
     */
    public static void setSelectedItemIntoComboBox (JComboBox unCombo, String unId) {
        if (unCombo != null) {
            if ("".equals(unId)) {
                    // An empty Id selects element 0, which the fillers always set to the ""
                    // placeholder.
                    unCombo.getModel().setSelectedItem(unCombo.getModel().getElementAt(0));
                    return;
            }
            for (int miI = 0; miI < unCombo.getItemCount(); miI++) {
                // Index 0 is skipped because it holds the "" placeholder String, not a
                // paraJComboBox, so the cast would fail on it.
                if (miI > 0) {
                    paraJComboBox item = (paraJComboBox)unCombo.getItemAt(miI);
                    if (item.getId().equals(unId)) {
                        unCombo.getModel().setSelectedItem(item);
                        return;
                    }
                }            
            }
            // When no Id matches, the call recurses with "" so the placeholder at index 0 becomes
            // the selection. The recursion ends there because "" returns early.
            setSelectedItemIntoComboBox(unCombo, "");
        }
    }

    /**
     * Selecciona el elemento cuyo Id coincide con el
     * primer Id complejo de la lista.
     */
    public static void setSelectedItemIntoComboBox (JComboBox unCombo, List unId) {
        if (unCombo != null) {
            // Only the first String[] of the list is used. Its parts are joined with array2String
            // and compared as a single Id, so the join must match how getItemsToComboBoxComplexID
            // built the stored Id.
            String[] miId = (String[])unId.get(0);
            for (int miI = 0; miI < unCombo.getItemCount(); miI++) {
                if (miI > 0) {
                    paraJComboBox item = (paraJComboBox)unCombo.getItemAt(miI);
                    if (item.getId().equals(RutinasVentaCliente.array2String(miId))) {
                        unCombo.getModel().setSelectedItem(item);
                        return;
                    }
                }            
            }
            setSelectedItemIntoComboBox(unCombo, "");
        }
    }
    /**
     * Los registros vienen de una tabla Catálogo o tabla relación.
     * Pueden tener ID sencillo o complejo (que es un atributo del obj del combo)
     * Este está pensado para se usado por el objeto paraJComboBox
     * ya que trae el Id Sencillo y un Nombre para mostrarlo
     */
    public static void getItemsToComboBox (JComboBox unoComboBox, List unaData) {
        unoComboBox.removeAllItems();

        // The "" placeholder at index 0 must go in before the records, because the selection and
        // lookup methods assume that position.
        unoComboBox.insertItemAt("", 0);
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel) unoComboBox.getModel();
        
        if (unaData != null) {
            for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); ) {
                String[] miElement = (String[])miIterator.next();
                String miId = miElement[0];
                String miDisplay = miElement[1];
                paraJComboBox miObject = new paraJComboBox(miId, miDisplay);
                unModelo.addElement(miObject);
            }
            unoComboBox.setModel(unModelo);
            
            // A count of 2 means the placeholder plus exactly one record, so that record is
            // selected at once. With zero or several records the placeholder stays selected. When
            // unaData is null only the placeholder is present and no selection is set here.
            if (unoComboBox.getItemCount() == 2) {
                unoComboBox.setSelectedIndex(1);
            } else {
                unoComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Los registros vienen de una tabla Catálogo o tabla relación.
     * Pueden tener ID sencillo o complejo (que es un atributo del obj del combo)
     * Este está pensado para se usado por el objeto paraJComboBox
     * ya que trae el Id Sencillo y un Nombre para mostrarlo
     */
    public static void getItemsToComboBox (String tabla, JComboBox unoComboBox, List unaData) {
        unoComboBox.removeAllItems();

        unoComboBox.insertItemAt("", 0);
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel) unoComboBox.getModel();
        
        if (unaData != null) {
            for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); ) {
                String[] miElement = (String[])miIterator.next();
                String miId = miElement[0];
                String miDisplay = miElement[1];
                // The shown object comes from ManejaObjetosCombo for the given tabla instead of a
                // plain paraJComboBox, but it is read back elsewhere by casting to paraJComboBox.
                unModelo.addElement(ManejaObjetosCombo.getInstancia().getObjetosCombo(tabla, miId, miDisplay));
            }
            unoComboBox.setModel(unModelo);
            
            if (unoComboBox.getItemCount() == 2) {
                unoComboBox.setSelectedIndex(1);
            } else {
                unoComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Llena el ComboBox con Id, Nombre para mostrar
     * y una clave extra de cada registro.
     */
    public static void getItemsToComboBoxExtra (JComboBox unoComboBox, List unaData) {
        unoComboBox.removeAllItems();

        unoComboBox.insertItemAt("", 0);
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel) unoComboBox.getModel();
        
        if (unaData != null) {
            for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); ) {
                String[] miElement = (String[])miIterator.next();
                String miId = miElement[0];
                String miDisplay = miElement[1];
                String miCve = miElement[2];
                paraJComboBox miObject = new paraJComboBox(miId, miDisplay, miCve);
                unModelo.addElement(miObject);
            }
            unoComboBox.setModel(unModelo);
            
            if (unoComboBox.getItemCount() == 2) {
                unoComboBox.setSelectedIndex(1);
            } else {
                unoComboBox.setSelectedIndex(0);
            }
        }
    
    }
    
    /**
     * Agrega registros a los ya existentes en el 
     * JComboBox proporcionado. 
     * (Los registros son de una tabla Catálogo o tabla relación).
     */
    public static void addItemsToComboBox (JComboBox unoComboBox, List unaData) {
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel) unoComboBox.getModel();
        
        if (unaData != null) {
            for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); ) {
                String[] miElement = (String[])miIterator.next();
                String miId = miElement[0];
                String miDisplay = miElement[1];
                paraJComboBox miObject = new paraJComboBox(miId, miDisplay);
                unModelo.addElement(miObject);
            }
            unoComboBox.setModel(unModelo);
            
            // Unlike the fillers, this method keeps the existing items, so the count of 2 includes
            // whatever was already in the combo, placeholder included.
            if (unoComboBox.getItemCount() == 2) {
                unoComboBox.setSelectedIndex(1);
            } else {
                unoComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Los registros vienen de una tabla Catálogo o tabla relación.
     * Pueden tener ID sencillo o complejo (que es un atributo del obj del combo)
     * Este está pensado para se usado por el objeto paraJComboBox
     * ya que trae el Id Sencillo o Complejo 
     * en el atributo ID del mismo (integrado por un String[]).
     * El Display es el último del String[].
     */
    public static void getItemsToComboBoxComplexID (String tabla, JComboBox unoComboBox, List unaData) 
    {
        String[] miId;
        unoComboBox.removeAllItems();
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel)unoComboBox.getModel();
        unoComboBox.insertItemAt("", 0);
        
        // unaData is iterated without a null check, so unlike the simple fillers this method needs
        // a non-null list.
        for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); )
        {
            String[] miElement = (String[])miIterator.next();
            // The last element of each record is the display text and all the others form the Id.
            // The record {"10","20","Centro"} gives the Id array {"10","20"} and shows "Centro". A
            // one-element record gives an empty Id array.
            miId = new String[miElement.length - 1];
            for (int i = 0; i < miElement.length - 1; i++ ) {
                miId[i] = miElement[i];
            }
            String miId1 = RutinasVentaCliente.array2String(miId);
            String miDisplay = miElement[miElement.length -1];
            unModelo.addElement(ManejaObjetosCombo.getInstancia().getObjetosCombo(tabla, miId1, miDisplay));
        }
        
        unoComboBox.setModel(unModelo);
        
        if (unoComboBox.getItemCount() == 2) {
            unoComboBox.setSelectedIndex(1);
        } else {
            unoComboBox.setSelectedIndex(0);
        }
        
    }

    /**
     * Los registros vienen de una tabla Catálogo o tabla relación.
     * Pueden tener ID sencillo o complejo (que es un atributo del obj del combo)
     * Este está pensado para se usado por el objeto paraJComboBox
     * ya que trae el Id Sencillo o Complejo 
     * en el atributo ID del mismo (integrado por un String[])
     * El Display es el último del String[].
     */
    public static void getItemsToComboBoxComplexID(JComboBox unoComboBox, List unaData) 
            {
        String[] miId;
        unoComboBox.removeAllItems();
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel) unoComboBox.getModel();
        
        unoComboBox.insertItemAt("", 0);
        
        for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); )
        {
            String[] miElement = (String[])miIterator.next();
            miId = new String[miElement.length - 1];
            for (int i = 0; i < miElement.length - 1; i++ )
            {
                miId[i] = miElement[i];
            }
            String miId1 = RutinasVentaCliente.array2String(miId);
            String miDisplay = miElement[miElement.length -1];
            paraJComboBox miObject = new paraJComboBox(miId1, miDisplay);
            unModelo.addElement(miObject);
        }
        
        unoComboBox.setModel(unModelo);
        
        if (unoComboBox.getItemCount() == 2)
        {
            unoComboBox.setSelectedIndex(1);
        } else 
        {
            unoComboBox.setSelectedIndex(0);
        }
        
    }
    
    /**
     * Recibe un List con las columnas a desplegar en la Grid
     * Regresa el objeto que pinta el grid, 
     * con los datos ordenados al cliente 
     * para el TableModel del grid.  
     */
    public static Object[][] getDataToGrid(List unasCorridas, 
                                            int cantCampos) {
        // Génera la matriz con data.
        Object[][] miData = new Object[unasCorridas.size()] [cantCampos];
        int miIndex = 0;
        for (Iterator miIterator = unasCorridas.iterator(); miIterator.hasNext(); ) {
            Object[] miCorrida = (Object[])miIterator.next();
            // Only the first cantCampos values of each row are copied, so every row needs at least
            // that many elements. Any extra values are dropped.
            for (int miI = 0; miI < cantCampos; miI++ ) {
                miData[miIndex][miI] = miCorrida[miI];
            }
            miIndex++;
        }
        return miData;         
    }
        
    /**
     * Regresa el objeto que pinta el grid, 
     * con los datos ordenados al cliente 
     * para el TableModel del grid.  
     */
    public static Object[][] getDataToGrid(List unasCorridas, 
                                           String[] unosCampos) {
        // Génera la matriz con datos.
        Iterator miIterator = unasCorridas.iterator();
        Object[][] miData = new Object[unasCorridas.size()][unosCampos.length];
        int miIndex = 0;
        while (miIterator.hasNext()) {
            Object[] miCorrida = (Object[])miIterator.next();
            // Each row is copied whole, so no row may be longer than unosCampos.length. Shorter
            // rows leave nulls in the remaining cells.
            for (int miI = 0; miI < miCorrida.length; miI++ ) {
                miData[miIndex][miI] = miCorrida[miI];
            }
            miIndex++;
        } 
        return miData;   
    }
    
    /**
     * Funciona como el método anterior
     * pero formatea la fecha indicada. 
     * 
     * @param unasCorridas
     * @param unosCampos
     * @param unosCamposFormatar
     * @param unosFormatosCampos
     * @return
     * @throws Exception
     */    
    public static Object[][] getDataToGridFormataFecha(List unasCorridas,
                                           String[] unosCampos,
                                           int[] unosCamposFormatar, 
                                           String[] unosFormatosCampos) throws Exception {
        // Génera la matriz con datos.
        Iterator miIterator = unasCorridas.iterator();
        Object[][] miData = new Object[unasCorridas.size()][unosCampos.length];
        int miIndex = 0;
        while (miIterator.hasNext()) {
            String[] miCorrida = (String[]) miIterator.next();
            // The loop runs to the smaller of the row length and unosCampos.length. Extra values
            // are dropped and missing ones stay null.
            for (int miI = 0; miI < (miCorrida.length > unosCampos.length ? unosCampos.length : miCorrida.length); miI++ ) {
                if (miI == 0) {
                    // Column 0 is wrapped in paraJTable with the same text passed twice, so the
                    // grid can hold an object for that cell instead of a bare String.
                    miData[miIndex][miI] = new paraJTable(miCorrida[miI], miCorrida[miI]);
                } else {
                    miData[miIndex][miI] = miCorrida[miI];
                }
                for (int miJ = 0; miJ < unosCamposFormatar.length; miJ++) {
                    // unosCamposFormatar and unosFormatosCampos are parallel arrays: the column
                    // named at position j is formatted with the pattern at position j. Formatting
                    // replaces the value set just above, including the column-0 wrapper. Empty
                    // strings are left as they are.
                    if ( unosCamposFormatar[miJ] == miI ) {
                        if (! miCorrida[miI].equals("")) {
                            miData[miIndex][miI] = ManejaFecha.getDataHoraFormatadaToString(unosFormatosCampos[miJ], miCorrida[miI]);
                        }  
                }
                }
            }
            miIndex++;
        } 
        return miData;
    }
    
    /**
     * Funciona como el método anterior
     * pero formatea la fecha indicada. 
     * Prepara las primeras columnas 
     * para tener un slidebox de selección.
     * 
     * @param unasCorridas
     * @param unosCampos
     * @param unosCamposFormatar
     * @param unosFormatosCampos
     * @return
     * @throws Exception
     */    
    public static Object[][] getDataToGridFormataFechaSelec(List unasCorridas,
                                           String[] unosCampos,
                                           int[] unosCamposFormatar, 
                                           String[] unosFormatosCampos) throws Exception {
        // Génera la matriz con data.
        Iterator miIterator = unasCorridas.iterator();
        // The output has one more column than unosCampos. Column 0 becomes the selection checkbox,
        // and input column i moves to output column i+1.
        Object[][] miData = new Object[unasCorridas.size()][unosCampos.length + 1];
        int miIndex = 0;
        while (miIterator.hasNext()) {
            String[] miCorrida = (String[]) miIterator.next();
            for (int miI = 0; miI < (miCorrida.length > unosCampos.length ? unosCampos.length : miCorrida.length); miI++ ) {
                if (miI == 0) {
                    // Only the exact text "true" gives TRUE. "false" and any other value give
                    // FALSE.
                    miData[miIndex][miI] = miCorrida[miI].equals(Boolean.TRUE.toString()) ? 
                                           Boolean.TRUE : miCorrida[miI].equals(Boolean.FALSE.toString()) ? 
                                           Boolean.FALSE : Boolean.FALSE;
                    // For a fresh row, output column 1 is still null at this point, so it always
                    // gets the raw text of input column 0. The checkbox and the original value
                    // therefore both appear.
                    miData[miIndex][miI+1] = miData[miIndex][miI+1] == null ? miCorrida[miI] : miData[miIndex][miI+1];
                } else {
                    miData[miIndex][miI+1] = miCorrida[miI];
                }
                for (int miJ = 0; miJ < unosCamposFormatar.length; miJ++) {
                    // The indexes in unosCamposFormatar refer to input columns. A match at i
                    // writes the formatted date into output column i+1.
                    if ( unosCamposFormatar[miJ] == miI ) {
                        if (! miCorrida[miI].equals("")) {
                            miData[miIndex][miI+1] = ManejaFecha.getDataHoraFormatadaToString(unosFormatosCampos[miJ], miCorrida[miI]);
                        }  
                    }
                }
            }
            miIndex++;
        } 
        return miData;
    }

    /**
     * Funciona como el método anterior
     * pero no formatea la fecha indicada. 
     * Prepara las primeras columnas 
     * para tener un slidebox de selección.
     * 
     * @param unasCorridas
     * @param unosCampos
     * @return
     * @throws Exception
     */    
    public static Object[][] getDataToGridSelec(List unasCorridas, String[] unosCampos) throws Exception {
        // Génera la matriz con data.
        Iterator miIterator = unasCorridas.iterator();
        Object[][] miData = new Object[unasCorridas.size()][unosCampos.length + 1];
        int miIndex = 0;
        while (miIterator.hasNext()) {
            String[] miCorrida = (String[]) miIterator.next();
            for (int miI = 0; miI < (miCorrida.length > unosCampos.length ? unosCampos.length : miCorrida.length); miI++ ) {
                if (miI == 0) {
                    // This uses the same checkbox mapping as getDataToGridFormataFechaSelec. Only
                    // "true" gives TRUE, and input column i lands in output column i+1.
                    miData[miIndex][miI] = miCorrida[miI].equals(Boolean.TRUE.toString()) ? 
                                           Boolean.TRUE : miCorrida[miI].equals(Boolean.FALSE.toString()) ? 
                                           Boolean.FALSE : Boolean.FALSE;
                    miData[miIndex][miI+1] = miData[miIndex][miI+1] == null ? miCorrida[miI] : miData[miIndex][miI+1];
                } else {
                    miData[miIndex][miI+1] = miCorrida[miI];
                }
            }
            miIndex++;
        } 
        return miData;
    }

    /**
     * Elimina los renglones de registros indicados
     * del grid indicado. 
     *   
     * @param unaTabla
     * @param unasLineas
     */
    public static void eliminaRowsGrid(JTable unaTabla, List unasLineas) {
        /** Recupera los datos por medio del métodoget del model. */
        Object[][] miData =  (Object[][])unaTabla.getValueAt(-1, -1);
        /** Arma un nuevo arreglo de objetos NumFilas - numLineas X numColumnas del grid.  */
        Object[][] miNuevaData = new Object[unaTabla.getRowCount() - unasLineas.size()][unaTabla.getColumnCount()];
        /** Guarda los datos de todas las lineas menos las indicadas. */
        int miIndexNueva = 0;
        for (int miI = 0; miI < miData.length; miI++) {
            // unasLineas holds Integer row indexes. They must be distinct and inside the grid,
            // because the new array was sized as rows minus the list size.
            if ( unasLineas.indexOf( new Integer(miI) ) == -1 ) {
                miNuevaData[miIndexNueva] = miData[miI];
                miIndexNueva++;
            }
        }
        /** Regresa la data al grid - SETTER del TableModel. */
        unaTabla.getModel().setValueAt(miNuevaData, -1, -1);
    }

    /**
     * Recibe la linea del grid y la matriz de campos
     * para formar una línea con los elementos equivalentes. 
     * 
     * @param unaTabla
     * @param unaLinea
     * @param unasColunas
     * @param unosValores
     */
    public static void actualizaDataGrid(JTable unaTabla, int unaLinea, int[] unasColunas, Object[] unosValores) {
        /** Recupera los datos por medio del métod get del model. */
        Object[][] miNuevaData =  (Object[][])unaTabla.getModel().getValueAt(-1, -1);
        /** Actualiza los datos. */
        for (int miI = 0; miI < unasColunas.length; miI++) {
            // unasColunas and unosValores are parallel. unosValores[i] goes into column
            // unasColunas[i] of row unaLinea. The matrix is changed in place before it is handed
            // back.
            miNuevaData[unaLinea][unasColunas[miI]] = unosValores[miI];
        }
    
        /** Regresa la data al grid - SETTER del TableModel. */
        unaTabla.setValueAt(miNuevaData, -1, -1);
    }

    /**
     * Rempleza todos los datos del grid
     * con los datos indicados. 
     *   
     * @param unaTabla
     * @param unaData;
     */
    public static void actualizaAllDataGrid(JTable unaTabla, Object[][] unaData) {
        /** Regresa la data al grid - SETTER del TableModel. */
        unaTabla.getModel().setValueAt(unaData, -1, -1);
    }
    
    /**
     * Asigna un campo de texto formateado
     * como editor de la columna indicada.
     */
    public static void setOpcionTextField(JTable table, TableColumn columna, JFormattedTextField jTextField) {
        columna.setCellEditor(new DefaultCellEditor(jTextField));
    }
    
    /**
     * Asigna un ComboBox
     * como editor de la columna indicada.
     */
    public static void setOpcionCombo(JTable table, TableColumn columna, JComboBox jComboBox) {
        columna.setCellEditor(new DefaultCellEditor(jComboBox));
    }

    /**
     * Recibe el nombre de una columna en el Grid y
     * la oculta. 
     * @param unaTabla
     * @param unNombreColumna
     * @return siempre false. 
     */
    public static boolean ocultarColumna(JTable unaTabla, String unNombreColumna) {
        boolean ocultado = false;
        // indexOfColumn returns the last column when the name is not found, so an unknown name
        // hides the last column. An empty table gives null and nothing changes.
        TableColumn miColumna = indexOfColumn(unaTabla, unNombreColumna);
        if (miColumna != null) {
            miColumna.setMinWidth(0);
            miColumna.setMaxWidth(0);
            // Min, max and current width are all set to 0 so the user cannot drag the column back
            // open. The return value stays false.
            miColumna.setWidth(0);
        }
        return ocultado;
    }

    /**
     * Recibe un índice de columna en el Grid y
     * la oculta. 
     * @param unaTabla
     * @param unNumeroColumna
     * @return siempre false. 
     */
    public static boolean ocultarColumna(JTable unaTabla, int unNumeroColumna) {
        boolean ocultado = false;
        // The index is turned into a header name and looked up again. If two headers share a name,
        // the first one wins, not necessarily the column at unNumeroColumna.
        TableColumn miColumna = indexOfColumn(unaTabla, unaTabla.getColumnName(unNumeroColumna));
        if (miColumna != null) {
            miColumna.setMinWidth(0);
            miColumna.setMaxWidth(0);
            miColumna.setWidth(0);
        }
        return ocultado;
    }

    /**
     * Recibe un índice de columna en el Grid y
     * la muestra con el ancho indicado. 
     * @param unaTabla
     * @param numColumna
     * @param ancho
     */
    public static void mostrarColumna(JTable unaTabla, int numColumna, int ancho) {
        unaTabla.getColumnModel().getColumn(numColumna).setMinWidth(ancho);
        unaTabla.getColumnModel().getColumn(numColumna).setMaxWidth(ancho);
        unaTabla.getColumnModel().getColumn(numColumna).setWidth(ancho);
        // This index version also sets the preferred width. The name-based mostrarColumna does
        // not.
        unaTabla.getColumnModel().getColumn(numColumna).setPreferredWidth(ancho);
    }

    /**
     * Regresa la columna del grid cuyo encabezado
     * coincide con el nombre indicado.
     * Si no la encuentra, regresa la última columna.
     * @param unaTabla
     * @param unNombreColumna
     * @return
     */
    public static TableColumn indexOfColumn(JTable unaTabla, String unNombreColumna) {
        TableColumn miColumna = null;
        for ( int miI = 0; miI < unaTabla.getColumnCount(); miI++ ) {
            miColumna = unaTabla.getColumnModel().getColumn(miI);
            if ( unNombreColumna != null && unNombreColumna.equals(miColumna.getHeaderValue().toString())) {
                // Setting miI to the column count ends the loop while miColumna still holds the
                // match. Without a match miColumna keeps the last column looked at.
                miI = unaTabla.getColumnCount();
            }
        }
        return miColumna;
    }        

    /**
     * Recibe el nombre de una columna en el Grid y
     * la muestra. 
     * @param unaTabla
     * @param unNombreColumna
     * @param unAnchoColumna
     * @return siempre false. 
     */
    public static boolean mostrarColumna(JTable unaTabla, String unNombreColumna, int unAnchoColumna) {
        boolean mostrado = false;
        TableColumn miColumna = indexOfColumn(unaTabla, unNombreColumna);
        if (miColumna != null) {
            // The column is looked up with the same last-column fallback as ocultarColumna, so an
            // unknown name resizes the last column. The result is always false.
            miColumna.setMinWidth(unAnchoColumna);
            miColumna.setMaxWidth(unAnchoColumna);
            miColumna.setWidth(unAnchoColumna);
        }
        return mostrado;
    }
    
    /**
     * ordena el array original
     * dado un array de nuevas posiciones.
     * @param nuevoOrden
     * @param arrayAOrdenar
     * @return
     */
    public static int[] reordenaColumnas(int[] nuevoOrden, int[] arrayAOrdenar) {
        int[] arrayAOrdenarBK = new int[arrayAOrdenar.length];
        for (int miI = 0; miI < nuevoOrden.length; miI++) {
            // Position i takes the element found at index nuevoOrden[i]. With nuevoOrden {2,0} and
            // {a,b,c,d}, the result is {c,a,c,d}. Positions past nuevoOrden.length keep their
            // original values, as the hidden columns do. nuevoOrden may not be longer than the
            // array.
            arrayAOrdenarBK[miI] = arrayAOrdenar[nuevoOrden[miI]];
        }
        /** Se combinan las hidden con las visibles... */
        if (arrayAOrdenar.length > nuevoOrden.length) {
            for (int miI = nuevoOrden.length; miI < arrayAOrdenar.length; miI++) {
                arrayAOrdenarBK[miI] = arrayAOrdenar[miI];
            }
            return arrayAOrdenarBK;
        } 
        return arrayAOrdenarBK;
    }

    /**
     * reordena el array original
     * dado un array de nuevas posiciones.
     * @param nuevoOrden
     * @param arrayAOrdenar
     * @return
     */
    public static String[] reordenaColumnas(int[] nuevoOrden, String[] arrayAOrdenar) {
        String[] arrayAOrdenarBK = new String[arrayAOrdenar.length];
        for (int miI = 0; miI < nuevoOrden.length; miI++) {
            // This is the same mapping as the int version. With {2,0} and {"a","b","c","d"} it
            // gives {"c","a","c","d"}.
            arrayAOrdenarBK[miI] = arrayAOrdenar[nuevoOrden[miI]];
        }
        /** Se combinan las hidden con las visibles... */
        if (arrayAOrdenar.length > nuevoOrden.length) {
            for (int miI = nuevoOrden.length; miI < arrayAOrdenar.length; miI++) {
                arrayAOrdenarBK[miI] = arrayAOrdenar[miI];
            }
            return arrayAOrdenarBK;
        } 
        return arrayAOrdenarBK;
    }

    /**
     * 
     * Los registros vienen de una tabla Catálogo o tabla relación.
     * Pueden tener ID sencillo o complejo (que es un atributo del obj del combo)
     * Este está pensado para se usado por el objeto paraJComboBox
     * ya que trae el Id Sencillo y un Nombre para mostrarlo
     * más un dato extra. 
     */
    public static void getItemsToComboBoxDatoExtra (JComboBox unoComboBox, List unaData) {
        unoComboBox.removeAllItems();

        unoComboBox.insertItemAt("", 0);
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel) unoComboBox.getModel();
        
        if (unaData != null) {
            for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); ) {
                String[] miElement = (String[])miIterator.next();
                String miId = miElement[0];
                String miDisplay = miElement[1];
                String miDatoExtra = miElement[2];
                paraJComboBox miObject = new paraJComboBox(miId, miDisplay, miDatoExtra);
                unModelo.addElement(miObject);
            }
            unoComboBox.setModel(unModelo);
            
            if (unoComboBox.getItemCount() == 2) {
                unoComboBox.setSelectedIndex(1);
            } else {
                unoComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Los registros vienen de una tabla Catálogo o tabla relación.
     * Pueden tener ID sencillo o complejo (que es un atributo del obj del combo)
     * Este está pensado para se usado por el objeto paraJComboBox
     * ya que trae el Id Sencillo y un Nombre para mostrarlo
     * más datos extras que están dentro del HashMap. 
     */
    public static void getItemsToComboBoxHashInfoExtra (JComboBox unoComboBox, List unaData, String[] unosCampos) {
        unoComboBox.removeAllItems();

        unoComboBox.insertItemAt("", 0);
        DefaultComboBoxModel unModelo = (DefaultComboBoxModel) unoComboBox.getModel();
        
        if (unaData != null) {
            for (Iterator miIterator = unaData.iterator(); miIterator.hasNext(); ) {
                HashMap miInfoExtra = new HashMap();
                String[] miElement = (String[]) miIterator.next();
                String miId = miElement[0];
                String miDisplay = miElement[1];
                // Extra fields are keyed by the name in unosCampos at the same position. Entries 0
                // and 1 of unosCampos are never read, but the array must be at least as long as
                // each record.
                for (int miI = 2; miI < miElement.length; miI++ ) {
                    miInfoExtra.put(unosCampos[miI], miElement[miI]);
                }
                paraJComboBox miObject = new paraJComboBox(miId, miDisplay, miInfoExtra);
                unModelo.addElement(miObject);
            }
            unoComboBox.setModel(unModelo);
            
            if (unoComboBox.getItemCount() == 2) {
                unoComboBox.setSelectedIndex(1);
            } else {
                unoComboBox.setSelectedIndex(0);
            }
        }
    }
    

    /**
     * Recibe el combo seleccionado y 
     * regresa el dato extra, 
     * si tiene uno.
     * @param unCbo
     * @return
     */
    public static String getDatoExtraFromComboBox(JComboBox unCbo) {
        String datoExtra = null;
        if (unCbo != null && !unCbo.getSelectedItem().equals("")) {
            paraJComboBox miObject = (paraJComboBox) unCbo.getSelectedItem();
            // The dato extra is the third value given to paraJComboBox by getItemsToComboBoxExtra
            // or getItemsToComboBoxDatoExtra.
            datoExtra = miObject == null ? null : miObject.getDatoExtra();
        }
        return datoExtra;
    }

    /**
     * Actula como su similar pero recibe 
     * el display en vez del Id para 
     * ubicar el elemento en el componente. 
     * @param unCombo
     * @param unDisplay
     * @return true si pudo encontrar el elemento adecuado en el combo.
     */
    public static boolean setSelectedItemIntoComboBoxDisplayBoolean (JComboBox unCombo, String unDisplay) {
        boolean encontro = false;
        if (unCombo != null) {
            // An empty display selects the placeholder and returns false, just like a display that
            // is not found.
            if ("".equals(unDisplay))
            {
                    unCombo.getModel().setSelectedItem(unCombo.getModel().getElementAt(0));
                    return encontro;
            }
            for (int miI = 0; miI < unCombo.getItemCount(); miI++)
            {
                if (miI > 0)
                {
                    paraJComboBox item = (paraJComboBox)unCombo.getItemAt(miI);
                    if (item.getDisplay().equals(unDisplay))
                    {
                        unCombo.getModel().setSelectedItem(item);
                        encontro = true;
                        return encontro;
                    }
                }            
            }
            // When no display matches, the Id-based method is used with "" only to put the
            // selection back on the placeholder.
            setSelectedItemIntoComboBox(unCombo, "");
            /** Si regresó a pintar el combo con "" ya no había elemento 
             * para pintar en el mismo. 
             * NUNCA ENCONTRO EL ELEMENTO ADECUADO PARA EL CAMPO
             * EN EL COMBO BOX. 
             */
            return encontro;
        }
        return encontro;
    }
    
    /**
     * ordena el ArrayList original
     * dado un array de nuevas posiciones.
     * @param nuevoOrden
     * @param misDatos
     * @return
     */
    public static List reordenaColumnas(int[] nuevoOrden, 
                                   List misDatos) {
        List misDatosBK = new ArrayList();
        for (int miI = 0; miI < misDatos.size(); miI++) {
            String[] miRenglon = (String[]) misDatos.get(miI);
            String[] miRenglonBK = new String[miRenglon.length];
            for (int miJ = 0; miJ < miRenglon.length; miJ++) {
                // Each row is reordered on its own, with the same rule as the array versions.
                // Positions past nuevoOrden.length keep their values, and each row gets a new
                // array, so the input list is not changed.
                if (miJ < nuevoOrden.length) {
                    miRenglonBK[miJ] = miRenglon[nuevoOrden[miJ]];
                } else {
                    miRenglonBK[miJ] = miRenglon[miJ];
                }
            }
            misDatosBK.add(miRenglonBK);
        }
        return misDatosBK;
    }

    /**
     * Recibe el id de un elemento en el componente ComboBox
     * y si lo ubica 
     * lo elimina del mismo combo ComboBox. 
     * 
     * @param unoComboBox
     * @param unoId
     */
    public static void eliminaElementoJComboBox(JComboBox unoComboBox, String unoId) {
        // The loop starts at 1 to skip the "" placeholder. Only the first item with a matching Id
        // is removed.
        for (int miI = 1; miI < unoComboBox.getItemCount(); miI++) {
            paraJComboBox miObject = (paraJComboBox)unoComboBox.getItemAt(miI);
            if (miObject.getId().equals(unoId)) {
                unoComboBox.removeItem(miObject);
                break;
            }
        }
    }

}
