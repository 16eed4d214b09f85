/*
 * Drives the ZK window that creates or edits a Mensaje and the companies and sale points it is
 * linked to. doAfterCompose takes the message and the calling BusquedaMensajeController from the
 * window arguments. For a saved message it also reloads the company, sale-point and user links
 * from the services. The add and remove handlers change the message's own link lists, which the
 * two listboxes display; removed links that already have an id are marked inactive and queued.
 * onClick$btnSalvar checks dates and lists, saves the message and then the queued links, refreshes
 * the caller and closes, while onClick$btnApagar deletes after a yes/no prompt.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeEmpresa;
import com.lanbemex.ventaboletos.entidad.MensajePuntoVenta;
import com.lanbemex.ventaboletos.entidad.MensajeUsuario;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MensajeEmpresaService;
import com.lanbemex.ventaboletos.service.MensajePuntaVentaService;
import com.lanbemex.ventaboletos.service.MensajeService;
import com.lanbemex.ventaboletos.service.MensajeUsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMensajeEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMensajePuntoVenta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarMensajeController")
@Scope("prototype")
public class EditarMensajeController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarMensajeController.class);
	
	@Autowired
	private MensajePuntaVentaService mensajePuntoVentaService;

	@Autowired
	private MensajeEmpresaService mensajeEmpresaVentaService;
	
	@Autowired
	private MensajeUsuarioService mensajeUsuarioService;

	@Autowired
	private MensajeService mensajeService;
	
	@Autowired
	private EmpresaService empresaService;

	/**
	 * Message being edited, taken from the "mensaje" window argument; a null getMensajeId marks a
	 * new message in every handler that branches on it.
	 */
	private Mensaje mensaje;
	
	/* Inicio Pessoais */
	private Datebox txtDataInicial;
	private Datebox txtDataFinal;
	private Textbox txtDescricao;
	private Checkbox chcTipo;
	/* Final Pessoais */

	/* Inicio Empresa */
	/* Parte deletar */
	private List<MensajeEmpresa> mensajeEmpresaToUpdate;
	
	private Combobox cmbEmpresa;
	/**
	 * Companies offered for choice: the logged-in user's company list with the company of id -1
	 * appended in doAfterCompose.
	 */
	private List<Empresa> lsEmpresa;
	
	/**
	 * Same list object as mensaje.getMensajesEmpresa(), so adding or removing here changes the
	 * message's links directly; validarListaTodos may cut it down to one entry.
	 */
	private List<MensajeEmpresa> lsAddEmpresa;
	private MyListbox empresaList;
	/* Final Empresa */

	/* Inicio Punto Venda */
	/* Parte deletar */
	private List<MensajePuntoVenta> mensajePuntoVentasToUpdate;
	
	private Combobox cmbPuntoVenta;
	/**
	 * Same list object as mensaje.getMensajesPuntoVenda(), so its changes go straight into the
	 * message that the save handler stores.
	 */
	private List<MensajePuntoVenta> lsAddPuntoVenta;
	private MyListbox puntoVentaList;
	/* Final Punto Venda */
	
	private String descricaoOriginal;
	
	/**
	 * Window that opened this one; its refreshLista(false) runs after a successful save or delete.
	 */
	BusquedaMensajeController busquedaMensajeController;

	/**
	 * The argument reads and list setup run before super.doAfterCompose, and chcTipo and the two
	 * listboxes are touched only after that call.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// recupera os parâmetros passados ao abrir a janela
		busquedaMensajeController = (BusquedaMensajeController) Executions.getCurrent().getArg()
				.get("busquedaMensajeController");
		
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsEmpresa.add(getEmpresaTodas());
		
		mensajeEmpresaToUpdate = new ArrayList<MensajeEmpresa>();
		mensajePuntoVentasToUpdate = new ArrayList<MensajePuntoVenta>();

		mensaje = (Mensaje) Executions.getCurrent().getArg().get("mensaje");
		
		// For a new message these empty lists stay in place, so lsAddEmpresa and lsAddPuntoVenta
		// below get a list the add handlers can append to; for a saved one the service results
		// replace them.
		if (mensaje.getMensajesEmpresa() == null) {
			mensaje.setMensajesEmpresa(new ArrayList<MensajeEmpresa>());
		}
		if (mensaje.getMensajesPuntoVenda() == null) {
			mensaje.setMensajesPuntoVenda(new ArrayList<MensajePuntoVenta>());
		}

		super.doAfterCompose(comp);

		// Only a saved message has stored text and links to load; descricaoOriginal keeps the
		// loaded text so the save handler can tell whether it was changed.
		if (mensaje.getMensajeId() != null) {
			descricaoOriginal = mensaje.getDescripcion();
			chcTipo.setChecked(mensaje.getIndTipo());
			// preenche listas
			mensaje.setMensajesPuntoVenda(mensajePuntoVentaService.obtenerPorMensaje(mensaje));
			mensaje.setMensajesEmpresa(mensajeEmpresaVentaService.obtenerPorMensaje(mensaje));
			// The user links loaded here are the ones whose read date the save handler clears when
			// the text changes.
			mensaje.setMensajesUsuario(mensajeUsuarioService.obtenerPorMensaje(mensaje));
		} 
		
		// Inicio - Punto Venda
		lsAddPuntoVenta = mensaje.getMensajesPuntoVenda();
		// Final - Punto Venda
		// Inicio - Empresa
		lsAddEmpresa = mensaje.getMensajesEmpresa();
		// Final - Empresa

		empresaList.setItemRenderer(new RenderMensajeEmpresa());
		puntoVentaList.setItemRenderer(new RenderMensajePuntoVenta());

		empresaList.setData(lsAddEmpresa);
		puntoVentaList.setData(lsAddPuntoVenta);
	}
	
	/**
	 * Looks up the company with id -1, the entry that validarListaTodos keeps alone in the company
	 * list when present.
	 */
	private Empresa getEmpresaTodas() {
		return empresaService.obtenerID(-1);
	}

	/**
	 * Each check below shows its own message and returns without saving; the order is past end
	 * date for new messages, end before start, no company or sale point, then changed text on a
	 * message that has already ended.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException, ParseException {
		// leitura dos campos para disparar as validacoes dos componentes
		txtDataFinal.getValue();
		txtDataInicial.getValue();
		txtDescricao.getValue();

		SimpleDateFormat dataFormat = new SimpleDateFormat("dd/MM/yyyy");
		// Formatting now as dd/MM/yyyy and parsing it back drops the clock time, so a clock time
		// of 14:30 becomes 00:00 of the same day; an end date of today at 00:00 is then not before
		// dataAtual, one on the previous day is.
		Date dataAtual = dataFormat.parse(dataFormat.format(new Date()));
		
		// Runs before any check, so the lists may already be cut down when a later check stops the
		// save.
		this.validarListaTodos();

		// Data Final menor que atual
		if (this.mensaje.getMensajeId() == null && this.mensaje.getFecFin().before(dataAtual)) {
			Messagebox.show(Labels.getLabel("editarMensajeController.MSG.dataFinalMenorDataAtual"),
					Labels.getLabel("editarMensajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		// Data Final menor que Data Inicial
		if (this.mensaje.getFecFin().before(this.mensaje.getFecIni())) {
			Messagebox.show(Labels.getLabel("editarMensajeController.MSG.dataFinalMenorDataInicial"),
					Labels.getLabel("editarMensajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

			return;
		}

		// lista de empresas ou punto de venda vazia
		if (empresaList.getItemCount() == 0 && puntoVentaList.getItemCount() == 0) {
			Messagebox.show(Labels.getLabel("editarMensajeController.MSG.informarEmpresaPuntoVenta"),
					Labels.getLabel("editarMensajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

			return;
		}

		// valida alterar descricao msg
		if (this.mensaje.getMensajeId() != null && !this.mensaje.getDescripcion().equals(descricaoOriginal) && this.mensaje.getFecFin().before(dataAtual)) {
			Messagebox.show(Labels.getLabel("editarMensajeController.MSG.alteracaoNaoPermitida"),
					Labels.getLabel("editarMensajeController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

			return;
		}
		
		// Every save marks the message active and stamps time and user, for new and existing
		// messages alike.
		this.mensaje.setIndTipo(chcTipo.isChecked());
		this.mensaje.setActivo(true);
		this.mensaje.setFecModif(new Date());
		this.mensaje.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		// atualiza leido para nao, apenas nas mensagens com alteracao de texto
		if(this.mensaje.getMensajeId() != null && !this.mensaje.getDescripcion().equals(descricaoOriginal)) {
			for (MensajeUsuario mu : this.mensaje.getMensajesUsuario()) {
				mu.setFecModif(new Date());
				mu.setUsuarioModifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				mu.setFecLeido(null);
			}
		}

		// The message is stored before the queued inactive links; if any call throws, the error
		// box is shown, the exception logged and the window stays open with its edits.
		try {
			mensajeService.suscribirActualizar(this.mensaje);
			// os vinculos removidos ja gravados ficam inativos
			for (MensajeEmpresa me : mensajeEmpresaToUpdate) {
				mensajeEmpresaVentaService.suscribirActualizar(me);
			}
			for (MensajePuntoVenta mp : mensajePuntoVentasToUpdate) {
				mensajePuntoVentaService.suscribirActualizar(mp);
			}
			Messagebox.show(Labels.getLabel("editarMensajeController.MSG.suscribirOK"),
					Labels.getLabel("editarMensajeController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			busquedaMensajeController.refreshLista(false);

			closeWindow();
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMensajeController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			log.error("", e);
		}
	}
	
	/**
	 * For each list, the first entry whose id equals -1 wins: the list is cleared and holds only
	 * that entry, so companies [A, -1, B] become [-1]; a list without such an entry is left as is.
	 */
	private void validarListaTodos() {
		// empresa
		MensajeEmpresa empresaTodas = null;
		for (MensajeEmpresa empresa : lsAddEmpresa) {
			if (empresa.getEmpresa().getEmpresaId().equals(-1)) {
				empresaTodas = empresa;
				break;
			}
		}
		
		if (empresaTodas != null) {
			lsAddEmpresa.clear();
			lsAddEmpresa.add(empresaTodas);
		}
		
		// ponto venda
		MensajePuntoVenta puntoVentaTodas = null;
		for (MensajePuntoVenta puntoVenta : lsAddPuntoVenta) {
			if (puntoVenta.getPuntoVenda().getPuntoventaId().equals(-1)) {
				puntoVentaTodas = puntoVenta;
				break;
			}
		}
		
		if (puntoVentaTodas != null) {
			lsAddPuntoVenta.clear();
			lsAddPuntoVenta.add(puntoVentaTodas);
		}
		
	}

	/**
	 * Choosing no does nothing; on yes the message gets the current time and user before borrar,
	 * then the caller is refreshed and the window closed, and any exception is logged and shown as
	 * an error box.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int opcao = Messagebox.show(Labels.getLabel("editarMensajeController.btnApagar.MSG.desejaApagarMensagem"),
					Labels.getLabel("editarMensajeController.window.title"), Messagebox.YES + Messagebox.NO,
					Messagebox.QUESTION);

			if (opcao == Messagebox.YES) {

				mensaje.setFecModif(new Date());
				mensaje.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

				mensajeService.borrar(mensaje);

				Messagebox.show(Labels.getLabel("editarMensajeController.btnApagar.MSG.borrarOK"),
						Labels.getLabel("editarMensajeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

				busquedaMensajeController.refreshLista(false);

				closeWindow();
			}
		} catch (Exception ex) {
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMensajeController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	/**
	 * With no selection nothing happens; otherwise a link is added only if no existing link has an
	 * equal Empresa, active, stamped with the current time and user and pointing at this message,
	 * and the combobox is cleared either way.
	 */
	public void onClick$btnAdicionarEmpresa(Event ev) {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();

			MensajeEmpresa me = new MensajeEmpresa();

			Boolean existe = false;

			for (MensajeEmpresa m : lsAddEmpresa) {
				if (m.getEmpresa().equals(empresa)) {
					existe = true;
					break;
				}
			}

			if (!existe) {
				me.setActivo(true);
				me.setEmpresa(empresa);
				me.setFecModif(new Date());
				me.setMensaje(mensaje);
				me.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

				lsAddEmpresa.add(me);
				empresaList.setData(lsAddEmpresa);
			}

			cmbEmpresa.setSelectedItem(null);
		}
	}

	/**
	 * Finds the link whose Empresa equals the selected row's, taking the last match since the loop
	 * has no break; a link with an id is marked inactive, stamped and queued for the save, while
	 * one without an id is simply dropped.
	 */
	public void onClick$btnRemoverEmpresa(Event ev) {
		MensajeEmpresa selected = (MensajeEmpresa) empresaList.getSelected();
		MensajeEmpresa toRemove = null;

		if (selected != null) {
			for (MensajeEmpresa m : lsAddEmpresa) {
				if (m.getEmpresa().equals(selected.getEmpresa())) {
					toRemove = m;
				}
			}

			if (toRemove == null) {
				return;
			}

			if (toRemove.getMensajeEmpresaId() != null) {
				toRemove.setActivo(false);
				toRemove.setFecModif(new Date());
				toRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

				mensajeEmpresaToUpdate.add(toRemove);
			}

			lsAddEmpresa.remove(toRemove);

			empresaList.setData(lsAddEmpresa);
		}
	}

	/**
	 * Same rules as the company version: no selection does nothing, a sale point equal to one
	 * already linked adds nothing, and the combobox is cleared in both cases.
	 */
	public void onClick$btnAdicionarPuntoVenta(Event ev) {
		Comboitem cbiPuntoVenta = cmbPuntoVenta.getSelectedItem();
		if (cbiPuntoVenta != null) {
			PuntoVenta puntoVenta = (PuntoVenta) cbiPuntoVenta.getValue();

			MensajePuntoVenta mp = new MensajePuntoVenta();

			Boolean existe = false;

			for (MensajePuntoVenta m : lsAddPuntoVenta) {
				if (m.getPuntoVenda().equals(puntoVenta)) {
					existe = true;
					break;
				}
			}

			if (!existe) {
				mp.setActivo(true);
				mp.setPuntoVenda(puntoVenta);
				mp.setFecModif(new Date());
				mp.setMensaje(mensaje);
				mp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

				lsAddPuntoVenta.add(mp);
				puntoVentaList.setData(lsAddPuntoVenta);
			}

			cmbPuntoVenta.setSelectedItem(null);
		}
	}

	/**
	 * Same rules as the company removal: the last link with an equal PuntoVenta is taken, queued
	 * as inactive only if it has an id, then taken out of the list and the listbox refreshed.
	 */
	public void onClick$btnRemoverPuntoVenta(Event ev) {
		MensajePuntoVenta selected = (MensajePuntoVenta) puntoVentaList.getSelected();
		MensajePuntoVenta toRemove = null;

		if (selected != null) {
			for (MensajePuntoVenta m : lsAddPuntoVenta) {
				if (m.getPuntoVenda().equals(selected.getPuntoVenda())) {
					toRemove = m;
				}
			}

			if (toRemove == null) {
				return;
			}

			if (toRemove.getMensajePuntoVendaId() != null) {
				toRemove.setActivo(false);
				toRemove.setFecModif(new Date());
				toRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

				mensajePuntoVentasToUpdate.add(toRemove);
			}

			lsAddPuntoVenta.remove(toRemove);

			puntoVentaList.setData(lsAddPuntoVenta);
		}
	}

	/* Gets & Sets */

	public Mensaje getMensaje() {
		return mensaje;
	}

	public void setMensaje(Mensaje mensaje) {
		this.mensaje = mensaje;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyListbox getEmpresaList() {
		return empresaList;
	}

	public void setEmpresaList(MyListbox empresaList) {
		this.empresaList = empresaList;
	}

	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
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

	public Checkbox getChcTipo() {
		return chcTipo;
	}

	public void setChcTipo(Checkbox chcTipo) {
		this.chcTipo = chcTipo;
	}
}
