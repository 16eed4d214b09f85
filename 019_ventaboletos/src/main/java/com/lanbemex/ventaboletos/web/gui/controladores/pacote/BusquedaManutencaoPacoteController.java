/*
 * ZK composer for a search screen that lists EnderecoApanhe rows, optionally filtered by operation
 * number. After composition it installs the row renderer and a double-click handler, loads the
 * list and focuses the number box. The search and refresh buttons rerun the same query.
 * Double-clicking a row or pressing New opens the edit page modally with the entity and the
 * listbox as arguments.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pacote;

import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEnderecoApanhe;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("rawtypes")
@Controller("busquedaManutencaoPacoteController")
@Scope("prototype")
public class BusquedaManutencaoPacoteController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(BusquedaManutencaoPacoteController.class);

	/**
	 * Binds each search object to the listbox and paging control; refreshLista calls init on it
	 * for every query.
	 */
	@Autowired
	private transient PagedListWrapper<EnderecoApanhe> plwEnderecoApanhe;

	private MyListbox enderecoApanheList;
	private Paging pagingEnderecoApanhe;

	private Textbox txtNumoperacion;
	private Datebox dtDataPacote;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		enderecoApanheList.setItemRenderer(new RenderEnderecoApanhe());

		enderecoApanheList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// getSelected can be null when no row is selected; verEnderecoApanhe returns early
				// on null.
				EnderecoApanhe a = (EnderecoApanhe) enderecoApanheList.getSelected();
				verEnderecoApanhe(a);
			}
		});

		refreshLista();
		txtNumoperacion.focus();
	}

	private void verEnderecoApanhe(EnderecoApanhe t) {
		if (t == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("enderecoApanhe", t);
		// The listbox travels with the entity to the edit page, which is shared by existing rows
		// and by the empty entity from the New button.
		args.put("enderecoApanheList", enderecoApanheList);
		
		openWindow("/gui/senda_amigo/editarManutencaoPacote.zul", 
				Labels.getLabel("editarManutencaoPacoteController.window.title"), args, MODAL);	
	}

	private void refreshLista() {
		// The page size is taken from the paging component, so the search object is built for that
		// page size.
		HibernateSearchObject<EnderecoApanhe> enderecoApanheBusqueda = new HibernateSearchObject<EnderecoApanhe>(EnderecoApanhe.class, pagingEnderecoApanhe.getPageSize());

		// Blank or whitespace-only input adds no filter; otherwise the trimmed text must match
		// exactly, for example " 123 " filters on "123".
		if (StringUtils.isNotBlank(txtNumoperacion.getText())) {
			enderecoApanheBusqueda.addFilterEqual("vendaPacote.numoperacion", txtNumoperacion.getText().trim());
		}

		// These two filters are added on every search: inactive rows, and rows whose package sale
		// has a cancellation reason, are never listed.
		enderecoApanheBusqueda.addFilterEqual("activo", Boolean.TRUE);
		enderecoApanheBusqueda.addFilterNull("vendaPacote.motivoCancelVendaPacoteId");
		
		plwEnderecoApanhe.init(enderecoApanheBusqueda, enderecoApanheList, pagingEnderecoApanhe);
		// When the loaded list is empty, an information message is shown; the listbox and paging
		// are still initialised.
		if (enderecoApanheList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaManutencaoPacoteController.window.title"),
						1, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
				// An interrupted message box is only logged, and the list stays as loaded.
				log.error(e.getMessage(), e.getCause());
			}
		}
	}

	/** Boton Pesquisar */
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	/** Boton Refrescar */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/** Boton Novo */
	public void onClick$btnNovo(Event ev) {
		// A new, empty entity opens the same edit page that existing rows use.
		verEnderecoApanhe(new EnderecoApanhe());
	}

	/**
	 * The Hotel-named accessors read and write the enderecoApanhe listbox and paging fields.
	 */
	public MyListbox getHotelList() {
		return enderecoApanheList;
	}

	public void setHotelList(MyListbox hotelList) {
		this.enderecoApanheList = hotelList;
	}

	public Paging getPagingHotel() {
		return pagingEnderecoApanhe;
	}

	public void setPagingHotel(Paging pagingHotel) {
		this.pagingEnderecoApanhe = pagingHotel;
	}

	public Textbox getTxtNumoperacion() {
		return txtNumoperacion;
	}

	public void setTxtNumoperacion(Textbox txtNumoperacion) {
		this.txtNumoperacion = txtNumoperacion;
	}

	public Datebox getDtDataPacote() {
		return dtDataPacote;
	}

	public void setDtDataPacote(Datebox dtDataPacote) {
		this.dtDataPacote = dtDataPacote;
	}
}
