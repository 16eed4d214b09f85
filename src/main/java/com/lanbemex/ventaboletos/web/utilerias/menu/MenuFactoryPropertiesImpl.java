/*
 * Builds a ZK menu bar from a properties resource in which each line maps a dot-separated path to
 * an ItemMenuSistema class name. construirMenu loads the resource, contruir parses its lines into
 * a tree of No nodes, and contruirMenus then turns that tree into Menu and Menuitem components,
 * creating each item by reflection. Permissions come from the user profiles given to the
 * constructor: a leaf is hidden unless its menu key is in the permission map, and its read flag
 * becomes the item's read-only value. Visible items are recorded for getMenuItems. The no-argument
 * constructor leaves the permission map unset, so it suits only parsing and printing, as main
 * does.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.web.utilerias.menu.exception.MenuConfiguracionException;
import com.lanbemex.ventaboletos.web.utilerias.menu.exception.MenuNoExisteException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.api.Menubar;

public class MenuFactoryPropertiesImpl implements MenuFactory {

	/**
	 * Holds level-1 nodes only; deeper nodes hang under them through their hijos lists.
	 */
	private List<No> tree = new ArrayList<MenuFactoryPropertiesImpl.No>();
	
	private BufferedReader menuReader;

	private Desktop desktop;

	private List<UsuarioPerfil> listUsuarioPerfil;

	/**
	 * Maps a function's route (descruta) to its read flag; the route is what items return as their
	 * menu key.
	 */
	private HashMap<String, Boolean> listClavesPermisos;
	
	/**
	 * Keyed by item label, so two visible items with the same label keep only the last one.
	 */
	private HashMap<String, ItemMenuSistema> itemsMenuSistema = new HashMap<String, ItemMenuSistema>();
	
	/**
	 * Constructor
	 * @param desktop
	 * @param listUsuarioPerfil
	 */
	public MenuFactoryPropertiesImpl(Desktop desktop,
			List<UsuarioPerfil> listUsuarioPerfil) {
		this.desktop = desktop;
		this.listUsuarioPerfil = listUsuarioPerfil;
		initListClavesPermissos();
		
	}
	
	public MenuFactoryPropertiesImpl() {
	}
	
	/**
	 * Inicializa la lista de los permisos del listUsuarioPerfil
	 */
	private void initListClavesPermissos() {
		//clave menu
		this.listClavesPermisos = new HashMap<String, Boolean>();
		for (UsuarioPerfil up : listUsuarioPerfil) {
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (PerfilFuncion pf : listPerfilFuncion) {
				// When several profiles grant the same route, the flag from the last one processed
				// overwrites the earlier ones.
				listClavesPermisos.put(pf.getFuncionSistema().getDescruta(), pf.getIndLectura());
			}
		}
		
	}

	/**
	 * crea el menu en un menubar (file properties)
	 * @param menuBar
	 */
	public void construirMenu(final Menubar menuBar){
		try{
			//carga menus (proprietes)
			cargarMenuProperties();
			contruir(null);

			for (No no : this.tree) {
				String klass = no.getKlass();
				// A top-level node always becomes a menu; no permission check is applied at this
				// level.
				Menu menu = createMenu(klass);
				menuBar.appendChild(menu);
				contruirMenus(no, menu);
				
			}
					
		} catch (IOException e) {
			// An unreadable file is reported to the caller.
			throw new MenuConfiguracionException(
					"No fue posible cargar el archivo de menu.", e);
		}
	}

	private void contruirMenus(No no, Menu menu) {
		
		for (No noH : no.getHijos()) {
			String klass = noH.getKlass();
			// A node without children becomes a clickable entry in this menu's popup, which is
			// reused if present and created otherwise.
			if(noH.getHijos().isEmpty()){
				Menupopup menupopup = menu.getMenupopup();
				if(menupopup==null){
					menupopup = new Menupopup();
				}
				menupopup.appendChild(createMenuItem(klass));
				menu.appendChild(menupopup);
				
			}else{
				// A node with children becomes a submenu only if at least one direct child's key
				// is permitted; grandchildren are not checked.
				if(isFilhosPermitidos(noH.getHijos())){
					Menu menuHijo = createMenu(klass);
					
					Menupopup nuevoMenupopup = new Menupopup();
					nuevoMenupopup.appendChild(menuHijo);
					
					Menupopup menupopup = menu.getMenupopup();
					if(menupopup==null){
						menupopup = new Menupopup();
						menu.appendChild(menupopup);
					}
					
					menupopup.appendChild(menuHijo);
					
					contruirMenus(noH, menuHijo);
				}
			}
		}
		
	}
	
	private Boolean isFilhosPermitidos(List<No> filhos){
	  for (No no : filhos) {
		  if(isMenuPermitido(no.getKlass())){
		   return true;
		  }
	  }
	  return false;
	 }
	
	private Boolean isMenuPermitido(String klass) {
		// Builds a new instance just to read its key, so each check runs the item class's
		// constructor again.
		ItemMenuSistema item = crearNueboItem(klass);
		return listClavesPermisos.containsKey(item.getClaveMenu());
	}

	public void contruir(No noPadre) throws IOException {
		String linea = null;
		// Reads the whole stream and skips lines starting with "#". Every other line must contain
		// "=" followed by a class name, or the No constructor fails on a missing second part.
		while ( (linea = this.menuReader.readLine()) != null ) {
			if (linea.startsWith("#")) {
				//comentarios
				continue;
			}
			
			No no = new No(linea);
			// For example, "ventas.boletos=x.Item" has level 2, so it is attached to the first
			// node found whose name is "ventas". A child line must therefore come after its
			// parent's line, and a line whose parent is never found is dropped.
			if(no.getNivel()==1){
				this.tree.add(no);
			}else{
				for (No n1 : this.tree) {
					if(adicionarFilho(no, n1)){
						break;
					}
				}
			}
	    }
	}

	/**
	 * Compares this node's name with the child's parent segment and otherwise searches its
	 * children depth-first.
	 */
	private boolean adicionarFilho(No noHijo, No noPadre) {
		boolean encontrou = false;
		if(noPadre.getNombre().equals(noHijo.getPadre())){
			noPadre.getHijos().add(noHijo);
			encontrou = true;
		}else{
			for (No n1 : noPadre.getHijos()) {
				encontrou = adicionarFilho(noHijo, n1);
			}
		}
		
		return encontrou;
	}

	private Menu createMenu(String strClass) {
		final ItemMenuSistema item = crearNueboItem(strClass);
		if(item !=null){
			Menu menu = new Menu(item.getDescItemMenu());
			return menu;
		}
		
		return null;
	}

	private Menuitem createMenuItem(String strClass) {
		final ItemMenuSistema item = crearNueboItem(strClass);
		if(item !=null){
			Menuitem menuItem = new Menuitem(item.getDescItemMenu());
			// A click on the entry runs the item's action.
			menuItem.addEventListener("onClick", new EventListener() {
				public void onEvent(Event event) throws Exception {
					item.ejecutar();
				}
			});
		
			if(item.getClaveMenu() != null){
				menuItem.setVisible(listClavesPermisos.containsKey(item.getClaveMenu()));
				// The read flag comes from the permission map; a missing key or null value gives
				// FALSE.
				item.setIsReadOnly(listClavesPermisos.get(item.getClaveMenu())!=null? listClavesPermisos.get(item.getClaveMenu()): Boolean.FALSE);
				if(menuItem.isVisible()){
					itemsMenuSistema.put(item.getDescItemMenu(), item);
				}
			}
		
			return menuItem;
		}
		
		return null;
	}
	
	@Override
	public HashMap<String, ItemMenuSistema> getMenuItems() {
		return itemsMenuSistema;
	}
	
	private ItemMenuSistema crearNueboItem(String strClass) {
		ItemMenuSistema classe = null;
		try {
			// The trim tolerates spaces around the class name in the file. The class needs a
			// public no-argument constructor, and each reflection failure is rethrown as
			// MenuNoExisteException with the class name.
			Class clazz = Class.forName(strClass.trim());
			classe = (ItemMenuSistema)clazz.newInstance();
			classe.setDesktop(desktop);
			return classe;
		} catch (ClassNotFoundException e) {
			throw new MenuNoExisteException("El menu " + strClass
					+ " no fue encontrado.", e);
		} catch (InstantiationException e) {
			throw new MenuNoExisteException("No se puede crear el menu "
					+ strClass + ".", e);
		} catch (IllegalAccessException e) {
			throw new MenuNoExisteException("No fue posible accesar "
					+ strClass + ".", e);
		}
		
	}
	
	/**
	 * Load data properties menu.<br>
	 * Si no se puede abrir el menu del cliente, se usa el menu original.
	 * @throws IOException
	 */
	private void cargarMenuProperties() throws IOException {
		// When the client menu resource is missing, getResourceAsStream returns null and the
		// reader constructor throws, so the catch falls back to the bundled original menu.
		try {
			
			InputStream miStream = getClass().getResourceAsStream("/com/lanbemex/ventaboletos/web/cliente/menu/menu.properties");
			this.menuReader = new BufferedReader(new InputStreamReader(miStream));
			
		} catch (Exception e) {
			InputStream miStream = getClass().getResourceAsStream("/com/lanbemex/ventaboletos/web/utilerias/menu/menu_original.properties");
			this.menuReader = new BufferedReader(new InputStreamReader(miStream));
		}

	}



	/**
	 * One parsed line: the path is the text before "=", klass the text after it, nombre the last
	 * path segment and padre the segment before it (null at level 1). For example, "a.b.c=x.Item"
	 * gives nombre "c", padre "b" and level 3.
	 */
	public static class No{
		String nombre;
		List<No> hijos;
		String klass;
		String padre;
		String path;

		public No(String linea) {
			this.hijos = new ArrayList<MenuFactoryPropertiesImpl.No>();
			String[] arrayLinea = linea.split("=");
			this.path = arrayLinea[0];
			this.klass = arrayLinea[1];
			String[] tmp = path.split("\\.");
			if(tmp.length!=1){
				this.padre = tmp[tmp.length-2];
				this.nombre = tmp[tmp.length-1];
			}else{
				this.nombre = tmp[0];
			}
			
		}

		public No(String nombre, String hijo) {
			this.nombre = nombre;
			this.hijos = new ArrayList<MenuFactoryPropertiesImpl.No>();
			// The child string is parsed as a full "path=class" line.
			this.hijos.add(new No(hijo));
		}
		
		public No(String nombre, List<No> hijos) {
			this.nombre = nombre;
			this.hijos = hijos;
		}

		public String getNombre() {
			return nombre;
		}
		public void setNombre(String nombre) {
			this.nombre = nombre;
		}
		public List<No> getHijos() {
			return hijos;
		}
		public void setHijos(List<No> hijos) {
			this.hijos = hijos;
		}

		public boolean add(No e) {
			return hijos.add(e);
		}
		
		public int getNivel(){
			return this.path.split("\\.").length;
		}

		public String getKlass() {
			return klass;
		}

		public void setKlass(String klass) {
			this.klass = klass;
		}

		public String getPadre() {
			return padre;
		}
		
		
	}
	
	/**
	 * Writes the tree to standard output, one node per line, with as many asterisks as the node's
	 * depth, so a level-2 node prints as "**boletos".
	 */
	public void print(){
		Integer nivel = 1;
		for (No n : this.tree) {
			System.out.println(StringUtils.repeat("*", nivel) + n.getNombre());
			print(n, nivel);
		}
	}

	private void print(No n, Integer nivel) {
		int mNivel = nivel + 1;
		for (No n1 : n.getHijos()) {
			System.out.println(StringUtils.repeat("*", mNivel) + n1.getNombre());
			if(!n1.getHijos().isEmpty()){
				print(n1, mNivel);
			}
			
		}
	}

	/**
	 * Parses the menu resource and prints the tree, with no profiles or desktop involved.
	 */
	public static void main(String[] args) {
		try {
			MenuFactoryPropertiesImpl menuFactoryTestes = new MenuFactoryPropertiesImpl();
			menuFactoryTestes.cargarMenuProperties();
			menuFactoryTestes.contruir(null);
			menuFactoryTestes.print();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
		
	
}
