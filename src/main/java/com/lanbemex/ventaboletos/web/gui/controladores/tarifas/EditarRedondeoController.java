/*
 * Runs a ZK dialog that creates, edits or deletes one rounding control record (RedondeoCtrl)
 * together with three child lists: price ranges with their rounding value, brands, and granting
 * bodies. doAfterCompose takes the record and the caller's listbox from the window arguments,
 * reloads a saved record through the service and binds the three child lists to their listboxes.
 * The add and remove handlers change only in-memory lists: removed entries are flagged inactive
 * and appended again rather than dropped, and the listboxes show active rows only. Saving needs at
 * least one range and one brand, rejects ranges that podeSalvar finds clashing with other
 * controls, then inserts or updates and refreshes the caller's listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Redondeo;
import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;
import com.lanbemex.ventaboletos.entidad.RedondeoOrgaoConcedente;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RedondeoCtrlService;
import com.lanbemex.ventaboletos.service.RedondeoService;
import com.lanbemex.ventaboletos.utilerias.TraslaparUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.MyCustomTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRedondeo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRedondeoMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRedondeoOrgaoConcedente;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring build a new controller for each dialog, so the record and working
 * lists below are never shared between windows.
 */
@Controller("editarRedondeoController")
@Scope("prototype")
public class EditarRedondeoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private RedondeoService redondeoService;

	@Autowired
	private RedondeoCtrlService redondeoCtrlService;

	@Autowired
	private MarcaService marcaService;

	private Redondeo redondeo;
	/**
	 * Record being edited; a null id means it has not been saved yet, and that choice drives the
	 * delete button, the reload in doAfterCompose and insert versus update on save.
	 */
	private RedondeoCtrl redondeoCtrl;

	// LISTAS
	private MyListbox redondeoCtrlList;
	private MyListbox redondeoList;
	private MyListbox redondeoMarcaList;

	// BUTTONS
	private Button btnApagar;

	/**
	 * Working lists: lsRedondeo, lsRedondeoMarca and lsRedondeoOrgao keep inactive entries too,
	 * while the matching listboxes are given only the active ones after each add.
	 */
	private List<Marca> lsMarca;
	private List<Redondeo> lsRedondeo;
	private List<RedondeoMarca> lsRedondeoMarca;

	// TEXTBOX
	private MyCustomTextboxDecimal txtValorinicial;
	private MyCustomTextboxDecimal txtValorfinal;
	private MyCustomTextboxDecimal txtValorredondeo;

	// TABS
	private Tab tabGeneral;
	private Tab tabMarca;

	private Combobox cmbMarca;

	private Checkbox chkIndaplicadescuento;
	private Checkbox chkIndaplicapricing;
	private Checkbox chkIndaplicaArtesp;

	private static Logger log = Logger.getLogger(EditarRedondeoController.class);

	@Autowired
	private OrgaoConcedenteService orgaoService;

	@Autowired
	private ConstanteService constanteService;

	private Combobox cmbOrgao;
	private List<OrgaoConcedente> lsOrgaoCOncendente;
	private MyListbox redondeoOrgaoList;
	private List<RedondeoOrgaoConcedente> lsRedondeoOrgao;
	/**
	 * When true, ticking ArtESP no longer locks the discount and pricing checkboxes.
	 */
	private Boolean configArredondamentoCentenas;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsMarca = marcaService
				.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());

		lsOrgaoCOncendente = orgaoService.obtenerTodos();

		// booleanValue() is called on the looked-up Boolean, so the constant must resolve to a
		// non-null value or composition fails here.
		configArredondamentoCentenas = constanteService
				.buscarValorConstantePorNomeConstanteBoolean(
						"CONFIG_ARREDONDAMENTO_CENTENAS").booleanValue();

		super.doAfterCompose(comp);

		// Both arguments must be supplied by whoever opens the window; redondeoCtrl is
		// dereferenced below without a null check.
		redondeoCtrl = (RedondeoCtrl) Executions.getCurrent().getArg().get("redondeoCtrl");
		redondeoCtrlList = (MyListbox) Executions.getCurrent().getArg().get("redondeoCtrlList");

		redondeoList.setItemRenderer(new RenderRedondeo());
		lsRedondeo = new ArrayList<Redondeo>();

		redondeoMarcaList.setItemRenderer(new RenderRedondeoMarca());
		lsRedondeoMarca = new ArrayList<RedondeoMarca>();

		redondeoOrgaoList.setItemRenderer(new RenderRedondeoOrgaoConcedente());
		lsRedondeoOrgao = new ArrayList<RedondeoOrgaoConcedente>();

		// A new record has nothing to delete, so the delete button is hidden and the child lists
		// stay empty.
		if (redondeoCtrl.getRedondeoctrlId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			chkIndaplicadescuento.setChecked(redondeoCtrl.getIndaplicadescuento());
			chkIndaplicapricing.setChecked(redondeoCtrl.getIndaplicapricing());
			// A null ArtESP flag on older records is shown as unchecked.
			chkIndaplicaArtesp.setChecked(redondeoCtrl.getIndaplicaArtesp() == null
					? Boolean.FALSE
							: redondeoCtrl.getIndaplicaArtesp());

			// Same lock as onClick$chkIndaplicaArtesp, but the stored discount and pricing ticks
			// are kept as loaded instead of being cleared.
			if (chkIndaplicaArtesp.isChecked() && !configArredondamentoCentenas){
				chkIndaplicapricing.setDisabled(true);
				chkIndaplicadescuento.setDisabled(true);
			}

			// Reloads the record by id, so the child lists bound below come from the service and
			// not from the object the caller passed in.
			redondeoCtrl = redondeoCtrlService
					.obtenerID(redondeoCtrl.getRedondeoctrlId());

			lsRedondeo = redondeoCtrl.getRedondeoList();
			redondeoList.setData(lsRedondeo);

			lsRedondeoMarca = redondeoCtrl.getRedondeoMarcaList();
			redondeoMarcaList.setData(lsRedondeoMarca);
			
			lsRedondeoOrgao = redondeoCtrl.getRedondeoOrgaoList();
			redondeoOrgaoList.setData(lsRedondeoOrgao);
		}
		txtValorinicial.focus();
	}

	/**
	 * Validates the two required lists, copies the checkbox states into the record, runs the
	 * overlap check and then persists; on any failure the dialog stays open.
	 */
	public void onClick$btnSalvar(Event ev) {

		redondeoCtrl.setFecmodif(Calendar.getInstance().getTime());
		redondeoCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		redondeoCtrl.setActivo(Boolean.TRUE);

		Boolean aplicaDescuento = chkIndaplicadescuento.isChecked();
		Boolean aplicaPricing = chkIndaplicapricing.isChecked();
		Boolean aplicaArtesp = chkIndaplicaArtesp.isChecked();
		
		try {
			// Row counts come from the listboxes, which after any add or remove hold only active
			// entries, so a record whose ranges were all removed is sent back to the General tab.
			if (redondeoList.getData().length == 0) {
				tabGeneral.setSelected(Boolean.TRUE);
				Messagebox.show(
						Labels.getLabel("editarRedondeoController.MSG.necesitaDescuento"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			} else if (redondeoMarcaList.getData().length == 0) {
				tabMarca.setSelected(Boolean.TRUE);
				Messagebox.show(Labels.getLabel("editarRedondeoController.MSG.necesitaMarca"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			} else {
				// The flags must be on the record before podeSalvar, because that method reads
				// them from redondeoCtrl to build its overlap query.
				redondeoCtrl.setIndaplicadescuento(aplicaDescuento);
				redondeoCtrl.setIndaplicapricing(aplicaPricing);
				redondeoCtrl.setIndaplicaArtesp(aplicaArtesp);

				if(podeSalvar()){			
					redondeoCtrl.setIndaplicadescuento(aplicaDescuento);
					redondeoCtrl.setIndaplicapricing(aplicaPricing);
					redondeoCtrl.setIndaplicaArtesp(aplicaArtesp);
					redondeoCtrl.setActivo(Boolean.TRUE);
					redondeoCtrl.setFecmodif(Calendar.getInstance().getTime());
					redondeoCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					// Null id means insert plus addItem on the caller's list; otherwise update
					// plus updateItem.
					if (redondeoCtrl.getRedondeoctrlId() == null) {
						redondeoCtrlService.suscribir(redondeoCtrl);
						redondeoCtrlList.addItem(redondeoCtrl);
					} else {
						redondeoCtrlService.actualizacion(redondeoCtrl);
						redondeoCtrlList.updateItem(redondeoCtrl);
					}

					Messagebox.show(
							Labels.getLabel("editarRedondeoController.MSG.SuscbrirOK"),
							Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);	
					// Closed only after a successful save; the overlap branch below leaves the
					// dialog open for correction.
					closeWindow();
				}else{
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);	
				}
			}
		} catch (Exception ex) {
			log.error(ex);
			// Messagebox.show can itself throw, hence the nested try that only logs.
			try {
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
			} catch (Exception e) {
				log.error(e);
			}
		}
	}

	/**
	 * Returns false when any range of the record clashes with another control: for each range it
	 * asks buscarTraslapa for controls sharing one of the brand ids, overlapping the bounds and
	 * matching the three flags. For a new record any hit blocks saving; for a saved one, hits with
	 * its own id are ignored, so editing control 7 with hits [7] passes but [7, 9] fails. Brand
	 * ids come from every entry of the record's brand list, active or not; the granting bodies are
	 * not part of the check.
	 */
	public boolean podeSalvar() {
		List<Redondeo> lsRedondeoNuevos = redondeoCtrl.getRedondeoList();
		List<RedondeoMarca> lsRedondeoMarcaNuevos = redondeoCtrl.getRedondeoMarcaList();
		Short[] iDMarcas = new Short[lsRedondeoMarcaNuevos.size()];
		for (int i=0;i<lsRedondeoMarcaNuevos.size();i++) {
			// Narrowing to short assumes brand ids fit in 16 bits; larger values would wrap.
			iDMarcas[i] = lsRedondeoMarcaNuevos.get(i).getMarca().getMarcaId().shortValue();
		}
		boolean podeSalvar = true;
		for (Redondeo r : lsRedondeoNuevos) {
			List<RedondeoCtrl> lsCtrl = redondeoCtrlService.buscarTraslapa(iDMarcas, r.getValorinicial(),
					r.getValorfinal(), redondeoCtrl.getIndaplicadescuento(),redondeoCtrl.getIndaplicapricing() ,redondeoCtrl.getIndaplicaArtesp());
			if (!lsCtrl.isEmpty()) {
				// A new record has no id, so any hit at all must belong to another control.
				if (redondeoCtrl.getRedondeoctrlId() == null) {
					podeSalvar = false;
				} else {
					for (RedondeoCtrl rc : lsCtrl) {
						if (!rc.getRedondeoctrlId().equals(redondeoCtrl.getRedondeoctrlId())) {
							podeSalvar = false;
							log.debug("Não pode salvar!");
						}
					}	
				}
			}
		}
		return podeSalvar;
	}

	/**
	 * Asks for confirmation; on YES deletes through the service, removes the row from the caller's
	 * list and closes. Failures are only logged, with no message to the user.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int opcao = Messagebox.show(
					Labels.getLabel("editarRedondeoController.MSG.Deseja.Borrar"),
					Labels.getLabel("editarRedondeoController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (opcao == Messagebox.YES) {
				redondeoCtrl.setFecmodif(Calendar.getInstance().getTime());
				redondeoCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				redondeoCtrl.setActivo(Boolean.TRUE);
				redondeoCtrlService.borrar(redondeoCtrl);
				redondeoCtrlList.removeItem(redondeoCtrl);
				Messagebox.show(
						Labels.getLabel("editarRedondeoController.MSG.BorrarOK"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public void onClick$btnAdicionarRedondeo(Event ev) throws InterruptedException {

		// Calling getValue() makes each box check its constraint, so an invalid entry raises the
		// ZK validation error here, outside the try, before any range is built.
		txtValorinicial.getValue();
		txtValorfinal.getValue();
		txtValorredondeo.getValue();

		try {

			// setScale(2) without a rounding mode throws when more decimals are needed (e.g.
			// 1.005), which lands in the catch and shows the generic error.
			BigDecimal valorInicial = txtValorinicial.getValueBigDecimal().setScale(2);
			BigDecimal valorFinal = txtValorfinal.getValueBigDecimal().setScale(2);

			// Equal bounds pass, so a single-value range such as 10.00 to 10.00 is accepted.
			if (valorInicial.doubleValue() > valorFinal.doubleValue()) {
				Messagebox.show(Labels.getLabel("editarRedondeoController.MSG.valores"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}

			// An empty rounding box yields a rounding value of zero.
			BigDecimal valorRedondeo = new BigDecimal(BigInteger.ZERO);
			if (!txtValorredondeo.getValue().equals("")) {
				valorRedondeo = txtValorredondeo.getValueBigDecimal().setScale(2);				
			}
			// existe stays true only while no active range overlaps the new one; it is the
			// go-ahead flag despite its name.
			boolean existe = true;

			for (Redondeo r : lsRedondeo) {
				// Removed ranges are still in lsRedondeo but marked inactive, so they are skipped
				// and their interval can be reused.
				if(r.getActivo()){
					boolean traslapa = TraslaparUtil.intersectNum(r.getValorinicial(), r.getValorfinal(), valorInicial, valorFinal);
					if (traslapa) {
						existe = false;
					}	
				}
			}

			if (existe) {
				Redondeo r = new Redondeo();
				r.setActivo(Boolean.TRUE);
				r.setFecmodif(Calendar.getInstance().getTime());
				r.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				r.setValorinicial(valorInicial);
				r.setValorfinal(valorFinal);
				r.setValorredondeo(valorRedondeo);

				// Linking both ways lets the new range be persisted with its control when the
				// record is saved.
				r.setRedondeoCtrl(redondeoCtrl);

				lsRedondeo.add(r);
				redondeoCtrl.setRedondeoList(lsRedondeo);
				// The listbox is emptied first and then refilled with the active rows only, which
				// drops removed ranges from view.
				redondeoList.setData(new ArrayList<Redondeo>());
				List<Redondeo> lsTemp = new ArrayList<Redondeo>();
				for (Redondeo cc : lsRedondeo) {
					if(cc.getActivo()){
						lsTemp.add(cc);
					}
				}
				redondeoList.setData(lsTemp);

				// Constraints are cleared before blanking the boxes, since setText("") would
				// otherwise break "no empty"; the two bound boxes get them back afterwards, while
				// the rounding box stays optional.
				txtValorinicial.setConstraint("");
				txtValorfinal.setConstraint("");
				txtValorredondeo.setConstraint("");
				txtValorinicial.setText("");
				txtValorfinal.setText("");
				txtValorredondeo.setText("");
				txtValorinicial.setConstraint("no empty, no zero");
				txtValorfinal.setConstraint("no empty, no zero");

			} else {
				Messagebox.show(
						Labels.getLabel("editarRedondeoController.MSG.valoresTraslapa"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			log.error("Erro adicionar redondeo : " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * Soft removal: the selected range is taken out of the list, flagged inactive with the current
	 * user and time, and appended again at the end, so it stays in lsRedondeo but leaves the
	 * listbox.
	 */
	public void onClick$btnApagarRedondeo(Event ev) throws InterruptedException {
		try {
			Redondeo r = (Redondeo) redondeoList.getSelected();
			if(r!=null){
				lsRedondeo.remove(r);
				r.setFecmodif(Calendar.getInstance().getTime());
				r.setActivo(Boolean.FALSE);
				r.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
				redondeoList.updateItem(r);
				redondeoList.removeItem(r);
				lsRedondeo.add(r);
			}else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}


		} catch (Exception ex) {
			log.error("Erro remover redondeo: " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * Adds the selected brand unless an active entry already has it; with no selection
	 * getSelectedItem() returns null and the resulting exception ends in the generic error
	 * message.
	 */
	public void onClick$btnAdicionarMarca(Event ev) throws InterruptedException {

		cmbMarca.getValue();

		try {
			boolean existe = false;
			Marca m = (Marca) cmbMarca.getSelectedItem().getValue();
			for (RedondeoMarca rm : lsRedondeoMarca) {
				// Only active entries count, so a brand removed earlier in this dialog can be
				// added again as a new entry beside the inactive one.
				if(rm.getActivo() && rm.getMarca().equals(m)){
					existe = true;
				}
			}
			if (!existe) {
				RedondeoMarca rm = new RedondeoMarca();
				rm.setActivo(Boolean.TRUE);
				rm.setFecmodif(Calendar.getInstance().getTime());
				rm.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				rm.setMarca(m);
				rm.setRedondeoCtrl(redondeoCtrl);
				lsRedondeoMarca.add(rm);
				// Setting the list on the record lets podeSalvar and the service see the new brand
				// before saving.
				redondeoCtrl.setRedondeoMarcaList(lsRedondeoMarca);
				redondeoMarcaList.setData(new ArrayList<RedondeoMarca>());
				List<RedondeoMarca> lsTemp = new ArrayList<RedondeoMarca>();
				for (RedondeoMarca cc : lsRedondeoMarca) {
					if(cc.getActivo()){
						lsTemp.add(cc);
					}
				}
				redondeoMarcaList.setData(lsTemp);
			} else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}	

		} catch (Exception ex) {
			log.error("Erro adicionar redondeo marca : " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * Same soft removal as for ranges: inactive flag, user and time, removed from the listbox and
	 * re-appended to lsRedondeoMarca.
	 */
	public void onClick$btnApagarMarca(Event ev) throws InterruptedException {
		try {
			RedondeoMarca rm = (RedondeoMarca) redondeoMarcaList.getSelected();
			if(rm!=null){
				lsRedondeoMarca.remove(rm);
				rm.setFecmodif(Calendar.getInstance().getTime());
				rm.setActivo(Boolean.FALSE);
				rm.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
				redondeoMarcaList.removeItem(rm);
				lsRedondeoMarca.add(rm);
			}else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}


		} catch (Exception ex) {
			log.error("Erro remover redondeo Marca: " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * With the config flag false, ticking ArtESP clears and locks discount and pricing; unticking
	 * it, or any click while the flag is true, just unlocks them. Example: flag false, ArtESP
	 * ticked → both boxes unticked and disabled.
	 */
	public void onClick$chkIndaplicaArtesp(){

		if(chkIndaplicaArtesp.isChecked() && !configArredondamentoCentenas){
			chkIndaplicadescuento.setChecked(false);
			chkIndaplicapricing.setChecked(false);

			chkIndaplicadescuento.setDisabled(true);
			chkIndaplicapricing.setDisabled(true);
		}else{
			chkIndaplicadescuento.setDisabled(false);
			chkIndaplicapricing.setDisabled(false);
		}

	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Checkbox getChkIndaplicadescuento() {
		return chkIndaplicadescuento;
	}

	public void setChkIndaplicadescuento(Checkbox chkIndaplicadescuento) {
		this.chkIndaplicadescuento = chkIndaplicadescuento;
	}

	public Checkbox getChkIndaplicapricing() {
		return chkIndaplicapricing;
	}

	public void setChkIndaplicapricing(Checkbox chkIndaplicapricing) {
		this.chkIndaplicapricing = chkIndaplicapricing;
	}

	public Redondeo getRedondeo() {
		return redondeo;
	}

	public void setRedondeo(Redondeo redondeo) {
		this.redondeo = redondeo;
	}

	public Textbox getTxtValorfinal() {
		return txtValorfinal;
	}

	public Textbox getTxtValorredondeo() {
		return txtValorredondeo;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<OrgaoConcedente> getLsOrgaoCOncendente() {
		return lsOrgaoCOncendente;
	}

	public void setLsOrgaoCOncendente(List<OrgaoConcedente> lsOrgaoCOncendente) {
		this.lsOrgaoCOncendente = lsOrgaoCOncendente;
	}

	public List<Redondeo> getLsRedondeo() {
		return lsRedondeo;
	}

	public void setLsRedondeo(List<Redondeo> lsRedondeo) {
		this.lsRedondeo = lsRedondeo;
	}

	public List<RedondeoMarca> getLsRedondeoMarca() {
		return lsRedondeoMarca;
	}

	public void setLsRedondeoMarca(List<RedondeoMarca> lsRedondeoMarca) {
		this.lsRedondeoMarca = lsRedondeoMarca;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	/**
	 * Returns the record being edited, which doAfterCompose replaces with the reloaded instance
	 * when it already has an id.
	 */
	public RedondeoCtrl getRedondeoCtrl() {
		return redondeoCtrl;
	}

	public void setRedondeoCtrl(RedondeoCtrl redondeoCtrl) {
		this.redondeoCtrl = redondeoCtrl;
	}

	public MyListbox getRedondeoCtrlList() {
		return redondeoCtrlList;
	}

	public void setRedondeoCtrlList(MyListbox redondeoCtrlList) {
		this.redondeoCtrlList = redondeoCtrlList;
	}

	public RedondeoCtrlService getRedondeoCtrlService() {
		return redondeoCtrlService;
	}

	public void setRedondeoCtrlService(RedondeoCtrlService redondeoCtrlService) {
		this.redondeoCtrlService = redondeoCtrlService;
	}

	public MyListbox getRedondeoList() {
		return redondeoList;
	}

	public void setRedondeoList(MyListbox redondeoList) {
		this.redondeoList = redondeoList;
	}

	public MyListbox getRedondeoMarcaList() {
		return redondeoMarcaList;
	}

	public void setRedondeoMarcaList(MyListbox redondeoMarcaList) {
		this.redondeoMarcaList = redondeoMarcaList;
	}

	public RedondeoService getRedondeoService() {
		return redondeoService;
	}

	public void setRedondeoService(RedondeoService redondeoService) {
		this.redondeoService = redondeoService;
	}

	public Checkbox getChkIndaplicaArtesp() {
		return chkIndaplicaArtesp;
	}

	public void setChkIndaplicaArtesp(Checkbox chkIndaplicaArtesp) {
		this.chkIndaplicaArtesp = chkIndaplicaArtesp;
	}

	/**
	 * Mirrors onClick$btnAdicionarMarca for granting bodies; these entries are optional, since
	 * onClick$btnSalvar checks only the range and brand lists.
	 */
	public void onClick$btnAdicionarOrgao(Event ev) throws InterruptedException {

		cmbOrgao.getValue();

		try {
			boolean existe = false;
			OrgaoConcedente orgao = (OrgaoConcedente) cmbOrgao.getSelectedItem().getValue();
			for (RedondeoOrgaoConcedente roc : lsRedondeoOrgao) {
				// Duplicate test uses equals on the granting body and ignores inactive entries.
				if(roc.getActivo() && roc.getOrgaoConcedente().equals(orgao)){
					existe = true;
				}
			}
			if (!existe) {
				RedondeoOrgaoConcedente roc = new RedondeoOrgaoConcedente();
				roc.setActivo(Boolean.TRUE);
				roc.setFecmodif(Calendar.getInstance().getTime());
				roc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				roc.setOrgaoConcedente(orgao);
				roc.setRedondeoCtrl(redondeoCtrl);
				lsRedondeoOrgao.add(roc);
				redondeoCtrl.setRedondeoOrgaoList(lsRedondeoOrgao);
				redondeoOrgaoList.setData(new ArrayList<RedondeoOrgaoConcedente>());
				List<RedondeoOrgaoConcedente> lsTemp = new ArrayList<RedondeoOrgaoConcedente>();
				for (RedondeoOrgaoConcedente cc : lsRedondeoOrgao) {
					if(cc.getActivo()){
						lsTemp.add(cc);
					}
				}
				redondeoOrgaoList.setData(lsTemp);
			} else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}	

		} catch (Exception ex) {
			log.error("Erro adicionar redondeo orgao concendente : " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * Soft removal for granting bodies: flagged inactive, removed from the listbox and re-appended
	 * to lsRedondeoOrgao so it stays in the working list.
	 */
	public void onClick$btnApagarOrgao(Event ev) throws InterruptedException {
		try {
			RedondeoOrgaoConcedente roc = (RedondeoOrgaoConcedente) redondeoOrgaoList.getSelected();
			if(roc!=null){
				lsRedondeoOrgao.remove(roc);
				roc.setFecmodif(Calendar.getInstance().getTime());
				roc.setActivo(Boolean.FALSE);
				roc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
				redondeoOrgaoList.removeItem(roc);
				lsRedondeoOrgao.add(roc);
			}else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCategoriaController.MSG.selectItem"),
						Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}


		} catch (Exception ex) {
			log.error("Erro remover redondeo orgao concedente: " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRedondeoController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

}
