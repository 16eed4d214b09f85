/*
 * Drives a search screen for active Hotel records. doAfterCompose installs the renderer and a
 * double-click handler, then calls refreshLista once. refreshLista assembles a
 * HibernateSearchObject, adding the name filter only when the box has text, and gives it to the
 * injected PagedListWrapper with the list and pager. Opening a row or pressing the new button
 * leads through verHotel to a modal editor.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Hotel;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderHotel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaHotelController")
@Scope("prototype")
public class BusquedaHotelController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Used only to record an interruption while the no-results box is shown.
	 */
	private static final Logger log = LoggerFactory.getLogger(BusquedaHotelController.class);

	/**
	 * Injected by Spring; transient excludes it from serialization.
	 */
	@Autowired
	private transient PagedListWrapper<Hotel> plwHotel;

	private MyListbox hotelList;
	private Paging pagingHotel;
	private Textbox txtNome;

	/**
	 * Accessor pair for the name box that refreshLista reads.
	 */
	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first because the list and name box are used right after it.
		super.doAfterCompose(comp);
		hotelList.setItemRenderer(new RenderHotel());
		hotelList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// With no selection this may be null, and verHotel returns early.
				Hotel hotel = (Hotel) hotelList.getSelected();
				verHotel(hotel);
			}
		});
		refreshLista();
		txtNome.focus();
	}

	/**
	 * Passes the hotel and the live list to the editor, but not this controller, whose
	 * refreshLista is private.
	 */
	private void verHotel(Hotel hotel) {
		if (hotel == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("hotel", hotel);
		args.put("hotelList", hotelList);
		
		openWindow("/gui/catalogos/editarHotel.zul", Labels.getLabel("editarHotelController.window.title"), args,
				MODAL);
	}
	
	private void refreshLista() {
		HibernateSearchObject<Hotel> hotelBusqueda = new HibernateSearchObject<Hotel>(Hotel.class,
				pagingHotel.getPageSize());
		// A blank box adds no name filter at all, so every active hotel is listed. Otherwise " Sol
		// " becomes "%Sol%".
		if (StringUtils.isNotBlank(txtNome.getText())) {
			hotelBusqueda.addFilterLike("deschotel", "%" + txtNome.getText().trim().concat("%"));
		}
		hotelBusqueda.addSortAsc("deschotel");
		// Only rows with activo true are included, ordered by hotel description.
		hotelBusqueda.addFilterEqual("activo", true);
		plwHotel.init(hotelBusqueda, hotelList, pagingHotel);

		// An empty result shows an info box.
		if (hotelList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaHotelController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// Logs the message and cause instead of discarding the interruption.
				log.error(e.getMessage(), e.getCause());
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		verHotel(new Hotel());
	}

	/**
	 * Accessors for the list and pager; the setters replace what refreshLista uses.
	 */
	public MyListbox getHotelList() {
		return hotelList;
	}

	public void setHotelList(MyListbox hotelList) {
		this.hotelList = hotelList;
	}

	public Paging getPagingHotel() {
		return pagingHotel;
	}

	public void setPagingHotel(Paging pagingHotel) {
		this.pagingHotel = pagingHotel;
	}
	
}
