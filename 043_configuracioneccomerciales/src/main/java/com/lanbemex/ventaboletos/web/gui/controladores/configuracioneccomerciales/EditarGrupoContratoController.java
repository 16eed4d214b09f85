/*
 * Controller for a modal ZK window that creates, edits or deletes a contract group along with
 * three editable tables: covered tariffs, non-covered tariffs, and date-bounded exception tariffs.
 * doAfterCompose reads the group and the caller's listbox from the window arguments, reloads a
 * stored group and fills the three display lists. The add and remove handlers change both a
 * display list and a pending-change list. onClick$btnSalvar stores the group first, then sends the
 * pending tariffs and then the pending exceptions to the service. The caller's listbox is updated
 * so the parent screen reflects the change without a reload.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ExcecaoGrupoContrato;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderExcecaoGrupoContrato;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaGrupoContrato;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each opened window its own instance, so the display and pending lists
 * below are never shared between two open editors.
 */
@Controller("editarGrupoContratoController")
@Scope("prototype")
public class EditarGrupoContratoController extends MyGenericForwardComposer {

	// Constante
	private static final String TITULO = "editarGrupoContratoController.window.title";

	/**
	 * Constant required by Serializable, which the composer base class takes part in.
	 */
	private static final long serialVersionUID = 1L;

	// Servicios
	@Autowired
	private transient PagedListWrapper<TarifaGrupoContrato> plwpagingTarifaGrupo;

	/**
	 * Used for the group itself and for its tariffs and exceptions: lookup by name, insert,
	 * update, delete, and the two batch writes.
	 */
	@Autowired
	private GrupoContratoService grupoContratoService;

	/**
	 * Only consulted in doAfterCompose, to fill lsClasse for the class comboboxes.
	 */
	@Autowired
	private ClaseServicioService claseServicioService;

	private Paging pagingTarifaGrupo;

	/**
	 * The group being edited; on an existing record it is replaced in doAfterCompose by the
	 * freshly loaded entity, so later edits apply to that instance.
	 */
	private GrupoContrato grupoContrato;

	/**
	 * Listbox of the parent screen, received as a window argument; save and delete update it in
	 * place.
	 */
	private MyListbox grupoContratoList;

	private MyListbox tarifaGrupoList;
	/**
	 * Covered tariffs currently shown; also the list handed to the entity on save.
	 */
	private List<TarifaGrupoContrato> lsTarifaGrupo;
	/**
	 * Pending tariff changes of both kinds: new rows with activo true, and stored rows removed by
	 * the user with activo false. It is sent as a whole by gravarTarifasGrupoContrato.
	 */
	private List<TarifaGrupoContrato> lsTarifaGrupoBanco = new ArrayList<TarifaGrupoContrato>();

	private MyListbox tarifaNaoCobertaList;
	/**
	 * Non-covered tariffs currently shown; they are split from the same entity collection by the
	 * cobertura flag.
	 */
	private List<TarifaGrupoContrato> lsTarifaNaoCoberta;

	private MyListbox excecaoGrupoList;
	/**
	 * Exceptions currently shown; on an existing group this is the list returned by the entity.
	 */
	private List<ExcecaoGrupoContrato> lsExcecaoGrupo;
	/**
	 * Pending exception changes, built the same way as lsTarifaGrupoBanco.
	 */
	private List<ExcecaoGrupoContrato> lsExcecaoGrupoBanco = new ArrayList<ExcecaoGrupoContrato>();

	private List<ClaseServicio> lsClasse;

	private Textbox txtDescricao;

	private Combobox cmbOrigem;
	private Combobox cmbClasse;
	private Combobox cmbDestino;
	private Decimalbox txtTarifa;

	private Combobox cmbOrigemNaoCoberta;
	private Combobox cmbClasseNaoCoberta;
	private Combobox cmbDestinoNaoCoberta;
	private Decimalbox txtTarifaNaoCoberta;

	private Datebox datInicial;
	private Datebox datFinal;
	private Combobox cmbOrigemExcecao;
	private Combobox cmbClasseExcecao;
	private Combobox cmbDestinoExcecao;
	private Decimalbox txtTarifaExcecao;

	/**
	 * The class list is set before the superclass call. That call wires the page components to the
	 * like-named fields, so the listboxes below can only be used after it.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Combo Clase Servicio
		setLsClasse(
				this.claseServicioService.buscarTodosExceto(new Integer[] { 0 }));

		super.doAfterCompose(comp);

		// Both values come from the arguments map passed when the window was created;
		// grupoContrato must be present, because its id is read below.
		this.grupoContrato = (GrupoContrato) Executions.getCurrent().getArg()
				.get("grupoContrato");
		this.grupoContratoList = (MyListbox) Executions.getCurrent().getArg()
				.get("grupoContratoList");

		this.tarifaGrupoList.setItemRenderer(new RenderTarifaGrupoContrato());
		this.tarifaNaoCobertaList
				.setItemRenderer(new RenderTarifaGrupoContrato());

		this.excecaoGrupoList.setItemRenderer(new RenderExcecaoGrupoContrato());

		// Start with empty lists so a new group, which skips the branch below, can still have rows
		// added.
		this.lsTarifaGrupo = new ArrayList<TarifaGrupoContrato>();
		this.lsTarifaNaoCoberta = new ArrayList<TarifaGrupoContrato>();
		this.lsExcecaoGrupo = new ArrayList<ExcecaoGrupoContrato>();

		// Only a stored group is reloaded through the service, so its tariffs and exceptions come
		// from the stored data rather than from the object the caller passed.
		if (!isRegistroNovo(this.grupoContrato.getGrupoContratoId())) {
			this.grupoContrato = (GrupoContrato) this.grupoContratoService
					.obtenerID(this.grupoContrato.getGrupoContratoId());

			this.lsExcecaoGrupo = this.grupoContrato.getExcecoesGrupoContrato();
			// processaTarifas fills the two tariff lists; it relies on their being freshly emptied
			// just above, or rows would appear twice.
			processaTarifas();

			this.tarifaGrupoList.setData(lsTarifaGrupo);
			this.tarifaNaoCobertaList.setData(lsTarifaNaoCoberta);
			this.excecaoGrupoList.setData(lsExcecaoGrupo);

		}

	}

	/**
	 * Splits the entity's tariffs by isIndCobertura: true goes to the covered list and false to
	 * the non-covered list, keeping their order.
	 */
	private void processaTarifas() {
		for (TarifaGrupoContrato item : this.grupoContrato
				.getTarifasGrupoContrato()) {
			if (item.isIndCobertura()) {
				this.lsTarifaGrupo.add(item);
			} else {
				this.lsTarifaNaoCoberta.add(item);
			}
		}
	}

	/**
	 * Evento do botão Salvar, de salvar.
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// For a new record the name must not exist yet. Any result from buscar for that name
			// aborts the save with a warning before anything is written.
			if (isRegistroNovo((this.grupoContrato.getGrupoContratoId()))) {

				List<GrupoContrato> lsGrupoContratos = this.grupoContratoService
						.buscar(this.grupoContrato.getNomeGrupoContrato());

				if (!lsGrupoContratos.isEmpty()) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel(TITULO), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}

				// The group is written before its tariffs and exceptions; the pending entries hold
				// a reference to this same object.
				this.grupoContratoService.suscribir(this.grupoContrato);
				this.grupoContratoList.addItemNovo(this.grupoContrato);

			} else {
				this.grupoContratoService.actualizacion(this.grupoContrato);
				this.grupoContratoList.updateItem(this.grupoContrato);
			}

			// Tariffs are sent before exceptions. If either call throws, the catch below shows the
			// error and the window stays open. Steps already completed are not undone here.
			gravarTarifasGrupoContrato();
			gravarExcecoesGrupoContrato();

			Messagebox.show(Labels.getLabel("MSG.suscribirOK"),
					Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.INFORMATION);

			// Only reached when every write succeeded.
			this.closeWindow();
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Evento do botão Apagar, de apagar.
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		// YES + NO combines the two button flags; any answer other than YES, including closing the
		// box, returns without deleting.
		Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"),
				Labels.getLabel(TITULO), Messagebox.YES + Messagebox.NO,
				Messagebox.QUESTION);

		if (resp != Messagebox.YES) {
			return;
		}

		// Deletes the group through the service, then removes it from the parent listbox.
		this.grupoContratoService.borrar(this.grupoContrato);
		Messagebox.show(Labels.getLabel("MSG.borrarOK"),
				Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);

		this.grupoContratoList.removeItem(this.grupoContrato);
		this.closeWindow();
	}

	public void onClick$btnAdicionarTarifa(Event ev)
			throws InterruptedException {

		// Each combobox item carries its entity as its value; the value is cast to the expected
		// type and passed on with the typed amount.
		ClaseServicio classe = (ClaseServicio) this.cmbClasse.getSelectedItem().getValue();
		Parada origem = (Parada) this.cmbOrigem.getSelectedItem().getValue();
		Parada destino = (Parada) this.cmbDestino.getSelectedItem().getValue();
		BigDecimal valorTarifa = this.txtTarifa.getValue();

		// true marks the row as covered, which selects the covered list in addTarifaGrupoContrato.
		addTarifaGrupoContrato(classe, origem, destino, valorTarifa, true);
	}

	public void onClick$btnAdicionarTarifaNaoCoberta(Event ev)
			throws InterruptedException {

		ClaseServicio classe = (ClaseServicio) this.cmbClasseNaoCoberta.getSelectedItem()
				.getValue();
		Parada origem = (Parada) this.cmbOrigemNaoCoberta.getSelectedItem().getValue();
		Parada destino = (Parada) this.cmbDestinoNaoCoberta.getSelectedItem().getValue();
		BigDecimal valorTarifa = this.txtTarifaNaoCoberta.getValue();

		// false sends the row to the non-covered list and table.
		addTarifaGrupoContrato(classe, origem, destino, valorTarifa, false);
	}

	private void addTarifaGrupoContrato(ClaseServicio classe, Parada origem,
			Parada destino, BigDecimal valorTarifa, boolean cobertura)
			throws InterruptedException {

		// Builds a new, still unstored row stamped with the logged-in user's id and the current
		// time, and marked active.
		TarifaGrupoContrato tarifa = new TarifaGrupoContrato();

		tarifa.setClaseServicio(classe);
		tarifa.setOrigem(origem);
		tarifa.setDestino(destino);
		tarifa.setGrupoContrato(this.grupoContrato);
		tarifa.setIndCobertura(cobertura);
		tarifa.setTarifa(valorTarifa);
		tarifa.setUsuarioId(
				UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifa.setFecModif(Calendar.getInstance().getTime());
		tarifa.setActivo(true);

		// Duplicates are checked only against the list of the same kind; a row that clashes with a
		// non-covered tariff can still be added as covered.
		if (validaExisteTarifa(tarifa, cobertura)) {
			Messagebox.show(
					Labels.getLabel("editarGrupoContratoController.MSG.tarifaExiste"),
					Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}

		// Queued for saving whichever kind it is; the cobertura flag set above is what keeps the
		// two kinds apart when stored.
		this.lsTarifaGrupoBanco.add(tarifa);

		if (cobertura) {
			this.lsTarifaGrupo.add(tarifa);
			// setData is called again after each add so the listbox redraws from the updated list.
			this.tarifaGrupoList.setData(lsTarifaGrupo);
		} else {
			this.lsTarifaNaoCoberta.add(tarifa);
			this.tarifaNaoCobertaList.setData(lsTarifaNaoCoberta);
		}
	}

	/**
	 * With nothing selected this does nothing.
	 */
	public void onClick$btnRemoverTarifa(Event ev) {
		TarifaGrupoContrato tarifa = (TarifaGrupoContrato) this.tarifaGrupoList.getSelected();

		if (tarifa != null) {
			this.lsTarifaGrupo.remove(tarifa);
			this.tarifaGrupoList.setData(lsTarifaGrupo);

			// A stored row (with an id) cannot simply be dropped. It is marked inactive, stamped,
			// and queued so the save sends the deactivation. A row added in this session is
			// instead taken back out of the pending list, so it is never sent.
			if (tarifa.getTarifaGrupoContratoId() != null) {
				tarifa.setActivo(false);
				tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
				tarifa.setFecModif(Calendar.getInstance().getTime());

				this.lsTarifaGrupoBanco.add(tarifa);
			} else {
				this.lsTarifaGrupoBanco
						.remove(this.lsTarifaGrupoBanco.indexOf(tarifa));
			}
		}
	}

	/**
	 * Same steps as onClick$btnRemoverTarifa, applied to the non-covered table; both share
	 * lsTarifaGrupoBanco.
	 */
	public void onClick$btnRemoverTarifaNaoCoberta(Event ev) {
		TarifaGrupoContrato tarifa = (TarifaGrupoContrato) this.tarifaNaoCobertaList.getSelected();

		if (tarifa != null) {
			this.lsTarifaNaoCoberta.remove(tarifa);
			this.tarifaNaoCobertaList.setData(lsTarifaNaoCoberta);

			if (tarifa.getTarifaGrupoContratoId() != null) {
				tarifa.setActivo(false);
				tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
				tarifa.setFecModif(Calendar.getInstance().getTime());

				this.lsTarifaGrupoBanco.add(tarifa);
			} else {
				this.lsTarifaGrupoBanco
						.remove(this.lsTarifaGrupoBanco.indexOf(tarifa));
			}
		}
	}

	/**
	 * Sends every queued tariff change in one call, then sets the entity's tariff collection to
	 * the covered list only.
	 */
	private void gravarTarifasGrupoContrato() {
		this.grupoContratoService.gravarTarifasGrupoContrato(
				this.lsTarifaGrupoBanco);
		this.grupoContrato.setTarifasGrupoContrato(this.lsTarifaGrupo);
	}

	public void onClick$btnAdicionarExcecao(Event ev)
			throws InterruptedException {
		// The two dates are stored as read; nothing here checks their order or that they are
		// filled.
		Date dataInicial = this.datInicial.getValue();
		Date dataFinal = this.datFinal.getValue();
		ClaseServicio classe = (ClaseServicio) this.cmbClasseExcecao.getSelectedItem()
				.getValue();
		Parada origem = (Parada) this.cmbOrigemExcecao.getSelectedItem().getValue();
		Parada destino = (Parada) this.cmbDestinoExcecao.getSelectedItem().getValue();
		BigDecimal valorTarifa = this.txtTarifaExcecao.getValue();

		addExcecaoGrupoContrato(dataInicial, dataFinal, classe, origem,
				destino, valorTarifa);
	}

	/**
	 * Same pattern as addTarifaGrupoContrato, with a date range in place of the coverage flag.
	 */
	private void addExcecaoGrupoContrato(Date dataInicial, Date dataFinal,
			ClaseServicio classe, Parada origem, Parada destino,
			BigDecimal valorTarifa) throws InterruptedException {
		ExcecaoGrupoContrato excecao = new ExcecaoGrupoContrato();

		excecao.setDataInicial(dataInicial);
		excecao.setDataFinal(dataFinal);
		excecao.setClaseServicio(classe);
		excecao.setOrigem(origem);
		excecao.setDestino(destino);
		excecao.setGrupoContrato(this.grupoContrato);
		excecao.setTarifa(valorTarifa);
		excecao.setUsuarioId(
				UsuarioLogado.getUsuarioLogado().getUsuarioId());
		excecao.setFecModif(Calendar.getInstance().getTime());
		excecao.setActivo(true);

		// The duplicate check runs before the row is added to either list, so a rejected row
		// leaves no trace.
		if (validaExisteExcecao(excecao)) {
			Messagebox.show(
					Labels.getLabel(
							"editarGrupoContratoController.MSG.excecaoExiste"),
					Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}

		this.lsExcecaoGrupo.add(excecao);
		this.lsExcecaoGrupoBanco.add(excecao);
		this.excecaoGrupoList.setData(lsExcecaoGrupo);
	}

	/**
	 * Stored exceptions are deactivated and queued; exceptions added in this session are removed
	 * from the pending list.
	 */
	public void onClick$btnRemoverExcecao(Event ev) {
		ExcecaoGrupoContrato excecao = (ExcecaoGrupoContrato) this.excecaoGrupoList.getSelected();

		if (excecao != null) {
			this.lsExcecaoGrupo.remove(excecao);
			this.excecaoGrupoList.setData(lsExcecaoGrupo);

			if (excecao.getExcecaoGrupoContratoId() != null) {
				excecao.setActivo(false);
				excecao.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
				excecao.setFecModif(Calendar.getInstance().getTime());

				this.lsExcecaoGrupoBanco.add(excecao);
			} else {
				this.lsExcecaoGrupoBanco
						.remove(this.lsExcecaoGrupoBanco.indexOf(excecao));
			}
		}
	}

	/**
	 * Sends the queued exception changes, then points the entity at the displayed exception list.
	 */
	private void gravarExcecoesGrupoContrato() {
		this.grupoContratoService.gravarExcecoesGrupoContrato(
				this.lsExcecaoGrupoBanco);
		this.grupoContrato.setExcecoesGrupoContrato(this.lsExcecaoGrupo);

	}

	private boolean validaExisteTarifa(TarifaGrupoContrato tarifa,
			boolean cobertura) {

		if (cobertura) {
			for (TarifaGrupoContrato item : this.lsTarifaGrupo) {
				if (validaClasse(tarifa.getClaseServicio(),
						item.getClaseServicio())
						&& validaLocalidades(item.getOrigem(),
								tarifa.getOrigem(), item.getDestino(),
								tarifa.getDestino())) {
					return true;
				}
			}

			return false;
		}

		for (TarifaGrupoContrato item : this.lsTarifaNaoCoberta) {
			if (validaClasse(tarifa.getClaseServicio(),
					item.getClaseServicio())
					&& validaLocalidades(item.getOrigem(),
							tarifa.getOrigem(), item.getDestino(),
							tarifa.getDestino())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * A clash needs exactly equal start and end dates (Date.equals compares to the millisecond),
	 * then the same class test and locality test used for tariffs. Overlapping but different
	 * ranges do not clash.
	 */
	private boolean validaExisteExcecao(ExcecaoGrupoContrato excecao) {
		for (ExcecaoGrupoContrato item : this.lsExcecaoGrupo) {
			if (item.getDataInicial().equals(excecao.getDataInicial())
					&& item.getDataFinal().equals(excecao.getDataFinal())) {
				if (validaClasse(excecao.getClaseServicio(),
						item.getClaseServicio())) {
					if (validaLocalidades(item.getOrigem(), excecao.getOrigem(),
							item.getDestino(), excecao.getDestino())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private boolean validaClasse(ClaseServicio um, ClaseServicio outro) {
		return outro.equals(um)
				|| outro.getClaseservicioId().equals(ClaseServicio.TODOS)
				|| um.getClaseservicioId().equals(ClaseServicio.TODOS);
	}

	/**
	 * As called, the "Um" values are the existing row and the "Outro" values the new one. True
	 * when both origin and destination are equal, or when either row's origin equals its own
	 * destination. Example: existing A→B and new A→B gives true, while new B→A gives false unless
	 * one of the rows starts and ends at the same stop.
	 */
	private boolean validaLocalidades(Parada origemUm, Parada origemOutro,
			Parada destinoUm, Parada destinoOutro) {
		return (origemUm.equals(origemOutro) && destinoUm.equals(destinoOutro))
				|| origemUm.equals(destinoUm)
				|| origemOutro.equals(destinoOutro);
	}

	// SEGUE ST e GETS

	public PagedListWrapper<TarifaGrupoContrato> getPlwpagingTarifaGrupo() {
		return plwpagingTarifaGrupo;
	}

	public GrupoContratoService getGrupoContratoService() {
		return grupoContratoService;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public Paging getPagingTarifaGrupo() {
		return pagingTarifaGrupo;
	}

	public GrupoContrato getGrupoContrato() {
		return grupoContrato;
	}

	public MyListbox getGrupoContratoList() {
		return grupoContratoList;
	}

	public MyListbox getTarifaGrupoList() {
		return tarifaGrupoList;
	}

	public List<TarifaGrupoContrato> getLsTarifaGrupo() {
		// Returns the live list, not a copy; changes made through it show only after the next
		// setData on the listbox.
		return lsTarifaGrupo;
	}

	public List<TarifaGrupoContrato> getLsTarifaGrupoBanco() {
		// The same list that the save sends, so entries added through this reference are persisted
		// too.
		return lsTarifaGrupoBanco;
	}

	public MyListbox getTarifaNaoCobertaList() {
		return tarifaNaoCobertaList;
	}

	public List<TarifaGrupoContrato> getLsTarifaNaoCoberta() {
		return lsTarifaNaoCoberta;
	}

	public MyListbox getExcecaoGrupoList() {
		return excecaoGrupoList;
	}

	public List<ExcecaoGrupoContrato> getLsExcecaoGrupo() {
		return lsExcecaoGrupo;
	}

	public List<ExcecaoGrupoContrato> getLsExcecaoGrupoBanco() {
		return lsExcecaoGrupoBanco;
	}

	public List<ClaseServicio> getLsClasse() {
		return lsClasse;
	}

	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public Combobox getCmbClasse() {
		return cmbClasse;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public Decimalbox getTxtTarifa() {
		return txtTarifa;
	}

	public Combobox getCmbOrigemNaoCoberta() {
		return cmbOrigemNaoCoberta;
	}

	public Combobox getCmbClasseNaoCoberta() {
		return cmbClasseNaoCoberta;
	}

	public Combobox getCmbDestinoNaoCoberta() {
		return cmbDestinoNaoCoberta;
	}

	public Decimalbox getTxtTarifaNaoCoberta() {
		return txtTarifaNaoCoberta;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public Combobox getCmbOrigemExcecao() {
		return cmbOrigemExcecao;
	}

	public Combobox getCmbClasseExcecao() {
		return cmbClasseExcecao;
	}

	public Combobox getCmbDestinoExcecao() {
		return cmbDestinoExcecao;
	}

	public Decimalbox getTxtTarifaExcecao() {
		return txtTarifaExcecao;
	}

	public void setPlwpagingTarifaGrupo(
			PagedListWrapper<TarifaGrupoContrato> plwpagingTarifaGrupo) {
		this.plwpagingTarifaGrupo = plwpagingTarifaGrupo;
	}

	public void setGrupoContratoService(
			GrupoContratoService grupoContratoService) {
		this.grupoContratoService = grupoContratoService;
	}

	public void setClaseServicioService(
			ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public void setPagingTarifaGrupo(Paging pagingTarifaGrupo) {
		this.pagingTarifaGrupo = pagingTarifaGrupo;
	}

	public void setGrupoContrato(GrupoContrato grupoContrato) {
		this.grupoContrato = grupoContrato;
	}

	public void setGrupoContratoList(MyListbox grupoContratoList) {
		this.grupoContratoList = grupoContratoList;
	}

	public void setTarifaGrupoList(MyListbox tarifaGrupoList) {
		this.tarifaGrupoList = tarifaGrupoList;
	}

	/**
	 * Replacing this list after doAfterCompose does not change what tarifaGrupoList shows until
	 * setData is called with the new list.
	 */
	public void setLsTarifaGrupo(List<TarifaGrupoContrato> lsTarifaGrupo) {
		this.lsTarifaGrupo = lsTarifaGrupo;
	}

	public void setLsTarifaGrupoBanco(
			List<TarifaGrupoContrato> lsTarifaGrupoBanco) {
		// Replacing the pending list discards any add or remove queued so far; only the new list
		// is sent on save.
		this.lsTarifaGrupoBanco = lsTarifaGrupoBanco;
	}

	public void setTarifaNaoCobertaList(MyListbox tarifaNaoCobertaList) {
		this.tarifaNaoCobertaList = tarifaNaoCobertaList;
	}

	public void setLsTarifaNaoCoberta(
			List<TarifaGrupoContrato> lsTarifaNaoCoberta) {
		this.lsTarifaNaoCoberta = lsTarifaNaoCoberta;
	}

	public void setExcecaoGrupoList(MyListbox excecaoGrupoList) {
		this.excecaoGrupoList = excecaoGrupoList;
	}

	public void setLsExcecaoGrupo(List<ExcecaoGrupoContrato> lsExcecaoGrupo) {
		// As with the tariff lists, the exception listbox keeps showing the old list until the
		// next setData.
		this.lsExcecaoGrupo = lsExcecaoGrupo;
	}

	public void setLsExcecaoGrupoBanco(
			List<ExcecaoGrupoContrato> lsExcecaoGrupoBanco) {
		this.lsExcecaoGrupoBanco = lsExcecaoGrupoBanco;
	}

	/**
	 * Called in doAfterCompose before the page components are wired, so the class comboboxes can
	 * read this list.
	 */
	public void setLsClasse(List<ClaseServicio> lsClasse) {
		this.lsClasse = lsClasse;
	}

	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public void setCmbClasse(Combobox cmbClasse) {
		this.cmbClasse = cmbClasse;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public void setTxtTarifa(Decimalbox txtTarifa) {
		this.txtTarifa = txtTarifa;
	}

	public void setCmbOrigemNaoCoberta(Combobox cmbOrigemNaoCoberta) {
		this.cmbOrigemNaoCoberta = cmbOrigemNaoCoberta;
	}

	public void setCmbClasseNaoCoberta(Combobox cmbClasseNaoCoberta) {
		this.cmbClasseNaoCoberta = cmbClasseNaoCoberta;
	}

	public void setCmbDestinoNaoCoberta(Combobox cmbDestinoNaoCoberta) {
		this.cmbDestinoNaoCoberta = cmbDestinoNaoCoberta;
	}

	public void setTxtTarifaNaoCoberta(Decimalbox txtTarifaNaoCoberta) {
		this.txtTarifaNaoCoberta = txtTarifaNaoCoberta;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public void setCmbOrigemExcecao(Combobox cmbOrigemExcecao) {
		this.cmbOrigemExcecao = cmbOrigemExcecao;
	}

	public void setCmbClasseExcecao(Combobox cmbClasseExcecao) {
		this.cmbClasseExcecao = cmbClasseExcecao;
	}

	public void setCmbDestinoExcecao(Combobox cmbDestinoExcecao) {
		this.cmbDestinoExcecao = cmbDestinoExcecao;
	}

	public void setTxtTarifaExcecao(Decimalbox txtTarifaExcecao) {
		this.txtTarifaExcecao = txtTarifaExcecao;
	}

}
