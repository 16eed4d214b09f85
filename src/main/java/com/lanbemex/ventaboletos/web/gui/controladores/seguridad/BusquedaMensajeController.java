/*
 * Lists and edits messages: refreshLista searches Mensaje rows by exact start date, end date and
 * description, and loads the active ones into a paged list. doAfterCompose wires the renderer and
 * a double-click handler, then loads the list once without the empty-result notice. A double-click
 * or the Novo button opens the edit window as a modal. The list and this controller are passed in
 * its arguments.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMensaje;

import java.util.Date;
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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Datebox;

@Controller("busquedaMensajeController")
@Scope("prototype")
public class BusquedaMensajeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<Mensaje> plwMensaje;
	
	private MyListbox mensajeList;
	private Paging pagingMensaje;
	private Datebox txtDataInicial;
	private Datebox txtDataFinal;
	private Textbox txtDescricao;

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		mensajeList.setItemRenderer(new RenderMensaje());
		// A double-click opens the row then selected. verMensagem ignores a null selection, so
		// nothing opens when no row is selected.
		mensajeList.addEventListener("onDoubleClick",  new EventListener() {
			public void onEvent(Event event) throws Exception {
				Mensaje mensaje = (Mensaje)mensajeList.getSelected();
				verMensagem(mensaje);
			}
		});
		// Passing false keeps the "no records" box from appearing when the screen first opens.
		// Only the buttons pass true.
		refreshLista(false);
	}


	private void verMensagem(Mensaje m) {
		if (m == null)
			return;

		Map args = new HashMap();
		args.put("mensaje", m);
		args.put("mensajeList",  mensajeList);
		// The controller passes itself along with the list, so the edit window can reach
		// refreshLista and the list it fills.
		args.put("busquedaMensajeController",  this);
		
		openWindow("/gui/seguridad/editarMensaje.zul", Labels.getLabel("editarMensajeController.window.title"), args, MODAL);

	}

	// leitura incial da lista de registros
	public void refreshLista(Boolean validade) {
		HibernateSearchObject<Mensaje> mensajeBusqueda = new HibernateSearchObject<Mensaje>(Mensaje.class,pagingMensaje.getPageSize());
		// criterios de busqueda
		
		
		Date dataInicial = txtDataInicial.getValue();
		if (dataInicial != null) {
			// Dates and description are equality filters, not ranges or partial matches. A message
			// appears only when its field equals the entered value exactly.
			mensajeBusqueda.addFilterEqual("fecIni",dataInicial);
		}
		Date dataFinal = txtDataFinal.getValue();
		if (dataFinal != null) {
			mensajeBusqueda.addFilterEqual("fecFin", dataFinal);
		}
		

		String descricao = txtDescricao.getText();
		if (!descricao.equals("")) {
			mensajeBusqueda.addFilterEqual("descripcion", descricao.trim());
		}

		
		// Newest first by start date, and only rows flagged activo are listed.
		mensajeBusqueda.addSortDesc("fecIni");// ordenacao

		mensajeBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwMensaje.init(mensajeBusqueda, mensajeList, pagingMensaje);
		if (validade && mensajeList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMensajeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
	}

	// evento clic no Novo abre a tela para incluir o novo registro
	public void onClick$btnNovo(Event ev) {
		// A fresh, unsaved Mensaje opens the same editor used for existing rows. This is why
		// verMensagem only rejects null.
		verMensagem(new Mensaje());

	}

	// evento clic no Pesquizar pesquisa a lista com os filtros
	public void onClick$btnPesquisa(Event ev) {
		refreshLista(true);
	}

	// evento clic no Refrescar pesquisa a lista novamente
	public void onClick$btnRefresh(Event ev) {
		refreshLista(true);

	}


	public Datebox getTxtDataInicial() {
		return txtDataInicial;
	}


	public void setTxtDataInicial(Datebox txtDataInicial) {
		this.txtDataInicial = txtDataInicial;
	}


	public Datebox getTxtDataFinal() {
		return txtDataFinal;
	}


	public void setTxtDataFinal(Datebox txtDataFinal) {
		this.txtDataFinal = txtDataFinal;
	}


	public Textbox getTxtDescricao() {
		return txtDescricao;
	}


	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

}
