/*
 * ZK page controller that searches pickup addresses of package sales and opens them for editing in
 * a modal window. After composition it sets the row renderer, wires double-click to open the
 * selected row, runs the first search and focuses the operation number box. refreshLista builds
 * the query from the operation number box plus fixed active and not-cancelled filters, and hands
 * it to the paged list wrapper. The search and refresh buttons both rerun the same query.
 * Double-click and the new button both go through verEnderecoApanhe.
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each lookup of this controller a new instance, so component fields are not
 * shared between pages.
 */
@Controller("busquedaManutencaoPacoteController")
@Scope("prototype")
public class BusquedaManutencaoPacoteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static final Logger log = LoggerFactory.getLogger(BusquedaManutencaoPacoteController.class);

	@Autowired
	private transient PagedListWrapper<EnderecoApanhe> plwEnderecoApanhe;
	private MyListbox enderecoApanheList;
	private Paging pagingEnderecoApanhe;
	private Textbox txtNumoperacion;
	private Datebox dtDataPacote;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run before the body below, which immediately uses the component fields.
		super.doAfterCompose(comp);

		enderecoApanheList.setItemRenderer(new RenderEnderecoApanhe());

		// Opens whatever row is selected on double-click; verEnderecoApanhe ignores a null
		// selection.
		enderecoApanheList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {

				EnderecoApanhe enderecoSelecionado = (EnderecoApanhe) enderecoApanheList.getSelected();
				verEnderecoApanhe(enderecoSelecionado);
			}
		});

		refreshLista();
		txtNumoperacion.focus();
	}

	/**
	 * Abrir el maintenance form using MODAL dialog
	 *
	 * @param endereco
	 */
	private void verEnderecoApanhe(EnderecoApanhe endereco) {

		// Guards against a double-click with no selected row.
		if (endereco == null) {
			return;
		}

		// The modal receives the address and this list component under these exact map keys.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("enderecoApanhe", endereco);
		args.put("enderecoApanheList", this.enderecoApanheList);

		openWindow("/gui/senda_amigo/editarManutencaoPacote.zul",
				Labels.getLabel("editarManutencaoPacoteController.window.title"), args, MODAL);

	}

	/**
	 * Refresh lista
	 */
	private void refreshLista() {
		// Each page of results holds as many rows as the paging component's page size.
		HibernateSearchObject<EnderecoApanhe> enderecoApanheBusqueda = new HibernateSearchObject<EnderecoApanhe>(
				EnderecoApanhe.class, pagingEnderecoApanhe.getPageSize());

		// Filters only when the box has non-blank text, which is trimmed first. The match is exact
		// equality, so " 123 " finds operation 123 but not 1234.
		if (StringUtils.isNotBlank(txtNumoperacion.getText())) {
			enderecoApanheBusqueda.addFilterEqual("vendaPacote.numoperacion", txtNumoperacion.getText().trim());
		}

		// These two filters always apply: only active addresses whose sale has no cancellation
		// reason.
		enderecoApanheBusqueda.addFilterEqual("activo", Boolean.TRUE);
		enderecoApanheBusqueda.addFilterNull("vendaPacote.motivoCancelVendaPacoteId");

		plwEnderecoApanhe.init(enderecoApanheBusqueda, enderecoApanheList, pagingEnderecoApanhe);
		// An empty result shows an information box. An InterruptedException from show is logged
		// and swallowed, so the search itself still completes.
		if (enderecoApanheList.getData().length == 0) {
			try {
				org.zkoss.zhtml.Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaManutencaoPacoteController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error(e.getMessage(), e.getCause());
			}
		}
	}

	/**
	 * filter on click
	 *
	 * @param ev
	 */
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	/**
	 * refresh lista on click
	 *
	 * @param ev
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * novo endereco on click
	 *
	 * @param ev
	 */
	public void onClick$btnNovo(Event ev) {
		// A new, empty address goes through the same modal as an existing one.
		verEnderecoApanhe(new EnderecoApanhe());
	}

	/**
	 * These accessors, despite the Hotel names, read and write the address list and paging fields.
	 */
	public MyListbox getHotelList() {
		return enderecoApanheList;
	}

	public void setHotelList(MyListbox enderecoApanheList) {
		this.enderecoApanheList = enderecoApanheList;
	}

	public Paging getPagingHotel() {
		return pagingEnderecoApanhe;
	}

	public void setPagingHotel(Paging pagingEnderecoApanhe) {
		this.pagingEnderecoApanhe = pagingEnderecoApanhe;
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
