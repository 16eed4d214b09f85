/*
 * Runs the company search screen. After composition it sets a row renderer and a double-click
 * handler on the listbox, runs a first search, and hides the equivalence row and column unless the
 * MOSTRAR_EQUIVALENCIA custom setting is on. Each search builds a HibernateSearchObject from the
 * form fields and passes it to the injected PagedListWrapper with the listbox and paging bar,
 * whose page size sets the query's page length. Both a double-click on a row and the new button
 * open the same modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresa;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("busquedaEmpresaController")
@Scope("prototype")
public class BusquedaEmpresaController extends MyGenericForwardComposer{
	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<Empresa> plwEmpresa;
	
	private MyListbox empresaList;
	private Paging pagingEmpresa; 
	
	private Textbox txtNombre;
	private Textbox txtEquivalencia;
	private Textbox txtRFC;
	private Combobox cmbIndTipo;
	private Row rowEquivalencia;
	private Listheader headerEquivalencia;

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		empresaList.setItemRenderer(new RenderEmpresa());
		
		empresaList.addEventListener("onDoubleClick", new EventListener() {			
			public void onEvent(Event event) throws Exception {
				Empresa emp = (Empresa)empresaList.getSelected();
				verPeriodo(emp);				
			}
		});
		
		refreshLista();
		
		if (!ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(false);
			headerEquivalencia.setVisible(false);
		}
		
		txtNombre.focus();
	}

	/**
	 * A null entity opens nothing, so a double-click that finds no selection does nothing. The
	 * listbox is passed to the modal window along with the entity.
	 */
	private void verPeriodo(Empresa emp) {
		if(emp == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("empresa", emp);
		args.put("empresaList", empresaList);
		openWindow("/gui/catalogos/editarEmpresa.zul",
				Labels.getLabel("editarEmpresaController.window.title"), args, MODAL);		
	}
	
	private void refreshLista() 
	{
		HibernateSearchObject<Empresa> empresaBusqueda = new HibernateSearchObject<Empresa>(Empresa.class, pagingEmpresa.getPageSize());
		
		// The type combo is optional. Its item value is read through toString and parsed, so a
		// value of "2" gives the filter indTipo = 2, and a non-numeric value makes parseShort
		// throw NumberFormatException.
		Comboitem cbiTipo = cmbIndTipo.getSelectedItem();
		Short tipo = null;
		if (cbiTipo!=null) {
			tipo = Short.parseShort(cbiTipo.getValue().toString());
			empresaBusqueda.addFilterEqual("indTipo", tipo);
		}
				
		// RFC and equivalence match by exact equality on untrimmed text, so " ABC" does not match
		// "ABC".
		if (!txtRFC.getText().isEmpty())
			empresaBusqueda.addFilterEqual("rfc", txtRFC.getText());
		
		empresaBusqueda.addFilterNotEqual("empresaId", -1);
		// The name matches anywhere in the field: "  Sur " becomes "%Sur%", and an empty box
		// becomes "%%", which lets every non-null name through.
		empresaBusqueda.addFilterLike("nombempresa", "%" + txtNombre.getText().trim().concat("%"));
		if (!txtEquivalencia.getText().isEmpty())
			empresaBusqueda.addFilterEqual("equivalenciaId", txtEquivalencia.getText());
		empresaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		empresaBusqueda.addSortAsc("nombempresa");
		plwEmpresa.init(empresaBusqueda, empresaList, pagingEmpresa);
		
		// getData is read after init, so it reflects the page just loaded. An empty result only
		// shows a notice, and the InterruptedException is swallowed, which is why refreshLista
		// declares no checked exception.
		if(empresaList.getData().length == 0)
    	{
    		try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaEmpresaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
    	} 
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException 
	{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) 
	{
		refreshLista();
	}
	
	/**
	 * Creating a company reuses the edit window with a new, unsaved Empresa.
	 */
	public void onClick$btnNovo(Event ev) 
	{
		verPeriodo(new Empresa());
	}	

}
