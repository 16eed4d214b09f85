/*
 * Search screen for MotivoCancelVendaPacote records. It lists active records whose description
 * matches the name textbox, optionally narrowed by the type chosen in a combobox. Search and
 * refresh both rebuild the query; double-click or New opens a modal edit window that receives the
 * record and the listbox. doAfterCompose must run first: it sets the renderer and builds the type
 * options with a blank first entry, then does the initial load and focuses the name box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;
import com.lanbemex.ventaboletos.web.gui.controladores.tarifas.EnumTipoCancelVendaPacote;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivoCancelVendaPacote;

import java.util.HashMap;
import java.util.List;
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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaMotivoCancelVendaPacoteController")
@Scope("prototype")
public class BusquedaMotivoCancelVendaPacoteController extends MyGenericForwardComposer{
	
	@Autowired
	private transient PagedListWrapper<MotivoCancelVendaPacote> plwMotivoCancelVendaPacote;
	
	private MyListbox motivoCancelVendaPacoteList;
	private Paging pagingMotivoCancelVendaPacote;
	private Textbox txtNombre;
	private Combobox cmbTipoMotivo;
	/**
	 * Type options: the bundle values from EnumTipoCancelVendaPacote with a one-space string
	 * inserted at index 0 as the "any type" choice.
	 */
	private List<String> lsMotivoCancelamento;
	
	public Combobox getCmbTipoMotivo() {
		return cmbTipoMotivo;
	}

	public void setCmbTipoMotivo(Combobox cmbTipoMotivo) {
		this.cmbTipoMotivo = cmbTipoMotivo;
	}

	public Paging getPagingMotivoCancelVendaPacote() {
		return pagingMotivoCancelVendaPacote;
	}

	public void setPagingMotivoCancelVendaPacote(
			Paging pagingMotivoCancelVendaPacote) {
		this.pagingMotivoCancelVendaPacote = pagingMotivoCancelVendaPacote;
	}

	public MyListbox getMotivoCancelVendaPacoteList() {
		return motivoCancelVendaPacoteList;
	}

	public void setMotivoCancelVendaPacoteList(
			MyListbox motivoCancelVendaPacoteList) {
		this.motivoCancelVendaPacoteList = motivoCancelVendaPacoteList;
	}

	public PagedListWrapper<MotivoCancelVendaPacote> getPlwMotivoCancelVendaPacote() {
		return plwMotivoCancelVendaPacote;
	}

	public void setPlwMotivoCancelVendaPacote(
			PagedListWrapper<MotivoCancelVendaPacote> plwMotivoCancelVendaPacote) {
		this.plwMotivoCancelVendaPacote = plwMotivoCancelVendaPacote;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException { 
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) { 
		refreshLista();		
	}
	
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new MotivoCancelVendaPacote());
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		motivoCancelVendaPacoteList.setItemRenderer(new RenderMotivoCancelVendaPacote());
		setLsMotivoCancelamento(EnumTipoCancelVendaPacote.obterBundleValues());
		// Inserting at index 0 shifts every bundle value one place; this needs the list returned
		// by obterBundleValues to accept additions.
		lsMotivoCancelamento.add(0, " ");
		motivoCancelVendaPacoteList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				MotivoCancelVendaPacote mc = (MotivoCancelVendaPacote) motivoCancelVendaPacoteList.getSelected();
				verPeriodo(mc);
			}
		});
		
		// Initial load runs with the name box empty and no type selected.
		refreshLista();
		txtNombre.focus();
	}
	
	/**
	 * Passes the whole object, so a new instance from btnNovo reaches the edit window as is; a
	 * null selection is ignored.
	 */
	private void verPeriodo(MotivoCancelVendaPacote mc) {
		if(mc==null) return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("motivoCancelVendaPacote", mc);
		args.put("motivoCancelVendaPacoteList", motivoCancelVendaPacoteList);
		openWindow("/gui/configuraciones_comerciales/editarMotivoCancelVendaPacote.zul",
				Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), args, MODAL);
	}
	
	private void refreshLista() {
		HibernateSearchObject<MotivoCancelVendaPacote> claseServicioBusqueda = 
				new HibernateSearchObject<MotivoCancelVendaPacote>(MotivoCancelVendaPacote.class, pagingMotivoCancelVendaPacote.getPageSize());
		
		Comboitem ci = cmbTipoMotivo.getSelectedItem();
		String tipoMotivo = null;
		
		// The != compares references, so only a value that is the same String object as the " "
		// literal counts as no selection; identical literals are interned in Java, so the entry
		// added in doAfterCompose matches.
		if(ci!=null && ci.getValue()!=" ")
			tipoMotivo = (String) ci.getValue();
		
		// Contains-match on the trimmed text: "ab " becomes "%ab%", and an empty box gives "%%".
		claseServicioBusqueda.addFilterLike("descmotivocancel", "%"+txtNombre.getText().trim().concat("%"));
		// tipoMotivo stays null when no type or the blank entry is selected; the filter is still
		// added with that null value.
		claseServicioBusqueda.addFilterEqual("tipomotivocancel", tipoMotivo);
		claseServicioBusqueda.addFilterEqual("activo", true);
		// Results are ordered alphabetically by description.
		claseServicioBusqueda.addSortAsc("descmotivocancel");

		plwMotivoCancelVendaPacote.init(claseServicioBusqueda, motivoCancelVendaPacoteList, pagingMotivoCancelVendaPacote);
		
		// Zero loaded rows shows the "no records" message under this screen's title.
		if (motivoCancelVendaPacoteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaMotivoCancelVendaPacoteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
	
			}
		}
	}

	public List<String> getLsMotivoCancelamento() {
		return lsMotivoCancelamento;
	}

	public void setLsMotivoCancelamento(List<String> lsMotivoCancelamento) {
		this.lsMotivoCancelamento = lsMotivoCancelamento;
	}
}
