/*
 * Backs the shift search window. refreshLista builds a paged query over Turno: description
 * containing the typed text, active only, id -1 excluded, sorted by description. It passes that
 * query to the injected wrapper together with the list and paging control. It runs when the window
 * opens and on each search or refresh click. A double click on a row, or the new button with an
 * empty Turno, opens the edit page as a modal window through verTurno.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Turno;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTurno;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaTurnoController")
@Scope("prototype")
public class BusquedaTurnoController extends MyGenericForwardComposer {

	// servicios
	@Autowired
	private transient PagedListWrapper<Turno> plwTurno;
	// controles
	private MyListbox turnoList;
	private Paging pagingTurno;

	private Textbox txtNome;

	public Paging getPagingTurno() {
		return pagingTurno;
	}

	public void setPagingTurno(Paging pagingTurno) {
		this.pagingTurno = pagingTurno;
	}

	public MyListbox getTurnoList() {
		return turnoList;
	}

	public void setTurnoList(MyListbox turnoList) {
		this.turnoList = turnoList;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// turnoList, pagingTurno and txtNome are used below without being set here, so they must
		// be bound once this returns.
		super.doAfterCompose(comp);

		// formato ao resultado da consulta
		turnoList.setItemRenderer(new RenderTurno());
		// ativa o doble click na lista...
		turnoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {

			public void onEvent(Event event) throws Exception {
				// The cast relies on the list holding only Turno rows, which is all that
				// refreshLista loads; a null value makes verTurno return.
				Turno turno = (Turno) turnoList.getSelected();
				verTurno(turno);
			}

		});

		// The first search runs before the user types, so the list opens filled, or the no-records
		// box appears at once.
		refreshLista();
		txtNome.focus();
	}

	private void verTurno(Turno t) {
		if (t == null)
			return;
		Map args = new HashMap();
		// The entity and the list are handed to the edit page under these keys, so it can work on
		// the same list.
		args.put("turno", t);
		args.put("turnoList", turnoList);

		openWindow("/gui/catalogos/editarTurno.zul", Labels.getLabel("editarTurnoController.window.title"), args, MODAL);
	}

	private void refreshLista() {

		// The query uses the paging control's page size. The filter below turns " ab " into
		// "%ab%", and an empty box into "%%".
		HibernateSearchObject<Turno> turnoBusqueda =
		//
				new HibernateSearchObject<Turno>(Turno.class, pagingTurno.getPageSize());
		// coloca o % para a busca do turno
		turnoBusqueda.addFilterLike("descturno", "%" + txtNome.getText().trim() + "%");
		turnoBusqueda.addSortAsc("descturno");
		turnoBusqueda.addFilterEqual("activo", true);
		// The record with id -1 never shows in this list.
		turnoBusqueda.addFilterNotEqual("turnoId", -1);

		plwTurno.init(turnoBusqueda, turnoList, pagingTurno);

		// This runs after init has loaded the list. An empty data array shows the information box,
		// and its InterruptedException is dropped.
		if (turnoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTurnoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}

		}

	}

	// evento click en button PESQUISA
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	// evento click en button REFRESH
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	// evento click en button NOVO
	public void onClick$btnNovo(Event ev) {
		verTurno(new Turno());
	}

}
