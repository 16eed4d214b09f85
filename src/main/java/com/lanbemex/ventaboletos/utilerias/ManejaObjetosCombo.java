/*
 * Caches paraJComboBox objects in a two-level static map, first by table name and then by id, and
 * hands back the same object on later requests. getObjetosCombo checks the cache, builds and
 * stores a new object only on a miss, then reads it back. getInstancia creates one shared instance
 * on its first call.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.HashMap;

public class ManejaObjetosCombo 
{
	private static ManejaObjetosCombo instancia = null;
	/**
	 * Outer key is the table name and inner key the id; entries are added only by cargarObjeto.
	 */
	private static HashMap<String, HashMap<String, paraJComboBox>> objetosTabla = null;
	
	public ManejaObjetosCombo()
	{
        // Assigns a fresh map to the static field, so any construction drops all entries cached so
        // far.
        objetosTabla = new HashMap<String, HashMap<String, paraJComboBox>>();
	}
    
    public static ManejaObjetosCombo getInstancia() 
    {
        if (instancia == null) 
        {
            instancia = new ManejaObjetosCombo();
        }
        return instancia;
    }
    
    public paraJComboBox getObjetosCombo(String tabla, String id, String display)
    {
    	// On a hit the display argument is not used, so the first display stored for a table and
    	// id stays.
    	if(!validaObjetoCreado(tabla, id))
    	{
    		cargarObjeto(tabla, id, display);
    	}
    	
    	return getObjeto(tabla, id);
    }
    
    private static boolean validaObjetoCreado( String tabla, String id )
    {
    	if( getObjeto(tabla, id) != null )
    		return true;
    	
    	return false;
    }
	
    private static void cargarObjeto( String tabla, String id, String display )
    {
    	HashMap<String, paraJComboBox> objetosCargados = getTabla( tabla );
    	
    	// The first id for a table creates its inner map, which the put below registers under that
    	// table.
    	if( objetosCargados == null )
    	{
    		objetosCargados = new HashMap<String, paraJComboBox>();
    	}
    	
    	paraJComboBox miObject = new paraJComboBox(id, display);
    	
    	objetosCargados.put(id, miObject);
    	
    	objetosTabla.put(tabla, objetosCargados);
    }
    
    private static HashMap<String, paraJComboBox> getTabla( String tabla )
    {
    	return objetosTabla.get(tabla);
    }
	
    private static paraJComboBox getObjeto( String tabla, String id )
    {
    	return ( getTabla( tabla ) == null ) ? null : getTabla( tabla ).get( id );
    }
}
