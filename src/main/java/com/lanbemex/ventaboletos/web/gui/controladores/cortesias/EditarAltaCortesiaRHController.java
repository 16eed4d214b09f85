/*
 * Drives the dialog that creates, views or deletes one courtesy record for an employee, with its
 * trip data and its list of beneficiaries. doAfterCompose loads the lookup lists and reads the
 * cortesia and the parent listbox from the execution arguments. It locks most inputs when the
 * record already has an ID. The key search fills in the employee, and the type combo loads the
 * discount choices used for beneficiaries. Beneficiaries are added to and removed from an
 * in-memory list shared with the listbox and the cortesia. The save handler validates, checks for
 * duplicates, persists through CortesiaService and updates the parent listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Cortesia;
import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.GrupoCortesia;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MotivoViaje;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CortesiaBeneficiarioService;
import com.lanbemex.ventaboletos.service.CortesiaService;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MotivoViajeService;
import com.lanbemex.ventaboletos.service.TipoCortesiaDescuentoService;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCortesiaBeneficiario;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so each dialog keeps its own
 * cortesia, employee and beneficiary list in these fields.
 */
@Controller("editarAltaCortesiaRHController")
@Scope("prototype")
public class EditarAltaCortesiaRHController extends MyGenericForwardComposer
{

	@Autowired
	private EmpleadoService empleadoService;

	@Autowired
	private TipoCortesiaService tipoCortesiaService;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private MotivoViajeService motivoViajeService;
	
	@Autowired
	private CortesiaService cortesiaService;
	
	@Autowired
	private TipoCortesiaDescuentoService tipoCortesiaDescuentoService;
	
	@Autowired
	private CortesiaBeneficiarioService cortesiaBeneficiarioService;
	
	private Combobox cmbTipoCortesia;

	/**
	 * Filled in doAfterCompose with obtenerGrupoCortesia(3) and exposed through
	 * getTipoCortesiaList.
	 */
	private List<TipoCortesia> tipoCortesiaList;

	private List<Marca> marcaList;

	private List<ClaseServicio> claseServicioList;

	private List<MotivoViaje> motivoViajeList;
	
	private List<TipoCortesiaDescuento> tipoCortesiaDescuentoList;
	
	private List<Cortesia> cortesiasList;
	
	private List<Empleado> empleadoLis1;
	
	/**
	 * Working list of beneficiaries for this dialog. After each add or remove it is passed again
	 * to the listbox and to cortesia.setCortesiaBeneficiarioList, and onClick$btnSalvar requires
	 * it to be non-empty before saving.
	 */
	private List<CortesiaBeneficiario> cortesiaBeneficiarioList;
	
	/**
	 * Employee whose names fill the beneficiary fields in onClick$radioEmpleado. It is taken from
	 * the cortesia in doAfterCompose and replaced by each exact match in onClick$btnPesquisa. It
	 * must be non-null whenever onClick$radioEmpleado runs, because that handler dereferences it.
	 */
	private Empleado empleado;
	
	private GrupoCortesia gc;
	
	private TipoCortesia tc;
	
	private TipoCortesiaDescuento td;
	
	/**
	 * Record being created or edited. Throughout the class, a null cortesiaId means a new record
	 * and a non-null one means an existing record.
	 */
	private Cortesia cortesia;

	private MyListbox empleadoList;
	
	/**
	 * Listbox from the calling window, passed in the execution arguments. Save adds or updates the
	 * cortesia in it and delete removes it, so the caller shows the change without reloading.
	 */
	private MyListbox cortesiaList;

	private MyListbox beneficiarioList;
	
	private Textbox txtNome;
	
	private Radio radioSencillo;
	
	private Radio radioRedondo;
	
	private Radio radioEmpleado;
	
	private Radio radioFamiliar;
	
	private Datebox fecinicio;
	
	private Datebox fecfinal;
	
	private Datebox fecIda;
	
	private Datebox fecRegreso;
	
	private Combobox cmbtipoC;

	private Combobox cmbmarca;
	
	private Combobox cmbclaseser;
	
	private MyComboboxParada cmbdestino;
	
	private MyComboboxParada cmborigen;
	
	private Combobox cmbmotivo;
	
	private Combobox cmbtP;
	
	private Textbox txtNomBene;
	
	private Textbox txtApPBene;

	private Textbox txtApMBene;

	private Textbox txtClaveE;

	private Textbox txtCortesia;
	
	private Textbox txtNombre;

	private Textbox txtApP;

	private Textbox txtApM;
	
	private Textbox txtEmpresa;

	private Textbox txtPuesto;
	
	private Button btnSalvar;
	
	private Button btnSalvarBeneficiario;
	
	private Button btnPesquisa;

	private Button btnApagarBeneficiario;
	
	private static Logger log = Logger.getLogger(EditarAltaCortesiaRHController.class);
	
	private Button btnApagar;

	private Tab tabViaje;

	private Tab tabBeneficiarios;

	private Tab tabEmpleado;
	
	/**
	 * The four lookup lists are fetched before super.doAfterCompose, so their getters already
	 * return data while the superclass does its setup. The cortesia argument must be present,
	 * because getCortesiaId is called on it right away.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		tipoCortesiaList = tipoCortesiaService.obtenerGrupoCortesia(3);
		marcaList = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		claseServicioList = claseServicioService.obtenerTodos();
		motivoViajeList = motivoViajeService.obtenerTodos();
		super.doAfterCompose(comp);
		Cortesia cortesiaA = (Cortesia) Executions.getCurrent().getArg().get("cortesia");
		// An existing record is reloaded by its ID so the dialog shows the stored state. A new one
		// is used exactly as the caller built it.
		this.cortesia = cortesiaA.getCortesiaId() == null ? cortesiaA : cortesiaService.obtenerID(cortesiaA.getCortesiaId());
		this.cortesiaList = (MyListbox) Executions.getCurrent().getArg().get("cortesiaList");
		empleado = cortesia.getEmpleado();
		// An existing record opens mostly read-only. Its trip type selects a radio ("S" gives
		// sencillo, "R" gives redondo, any other value leaves both unchecked), and save,
		// beneficiary edits, the key search and the trip inputs are disabled.
		if(this.cortesia.getCortesiaId() != null){
			if(cortesia.getIndtipoviaje().equals("S")){
				radioSencillo.setChecked(true);
			} else if(cortesia.getIndtipoviaje().equals("R")){
				radioRedondo.setChecked(true);
			}
			btnSalvar.setDisabled(true);
			btnApagarBeneficiario.setDisabled(true);
			
			btnSalvarBeneficiario.setDisabled(true);
			txtNome.setDisabled(true);
			cmbTipoCortesia.setDisabled(true);
			cmbmarca.setDisabled(true);
			cmbclaseser.setDisabled(true);
			cmborigen.setDisabled(true);
			cmbdestino.setDisabled(true);
			fecinicio.setDisabled(true);
			fecfinal.setDisabled(true);
			cmbmotivo.setDisabled(true);
			btnPesquisa.setDisabled(true);
			// Deletion stays possible for an existing record only while cortesiaUtilizada reports
			// that it has not been used.
			if (cortesiaService.cortesiaUtilizada(cortesia))
			{
				btnApagar.setDisabled(true);
			}
		}
		// The renderer and an empty list are set first, so the listbox has data in both branches
		// below. The existing-record branch then swaps in the stored list.
		beneficiarioList.setItemRenderer(new RenderCortesiaBeneficiario());
		cortesiaBeneficiarioList = new ArrayList<CortesiaBeneficiario>();
		beneficiarioList.setData(cortesiaBeneficiarioList);
		// A new record hides the delete button and defaults to a one-way trip.
		if(this.cortesia.getCortesiaId() == null){
			btnApagar.setVisible(false);
			radioSencillo.setChecked(true);
		} else {
			// For an existing record, the beneficiary name fields are filled from its employee and
			// its stored beneficiaries are shown. Calling the type handler with null takes its
			// existing-record branch, which loads the discount options for the stored type and
			// sets the tabs.
			onClick$radioEmpleado(null);
			cortesiaBeneficiarioList = cortesia.getCortesiaBeneficiarioList();
			beneficiarioList.setData(cortesiaBeneficiarioList);
			onChange$cmbTipoCortesia(null);
		}
		// Employee-beneficiary mode is selected in both cases. For a new record the name fields
		// are not filled here, because onClick$radioEmpleado runs only in the existing-record
		// branch.
		radioEmpleado.setChecked(true);
		// The trip and beneficiary tabs are enabled only once the cortesia has a courtesy type.
		activaAba();
		txtNome.focus();
	}

	/**
	 * Looks up an employee by the key typed in txtClaveE and copies the match into the display
	 * fields, into empleado and into the cortesia. Both date handlers also call it.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException
	{
		// The temporary "no empty" constraint makes getValue reject an empty key with a validation
		// error that stops this handler. The constraint is then cleared so later reads of the
		// field are not checked.
		txtClaveE.setConstraint("no empty");
		txtClaveE.getValue();
		String empleadoClv = txtClaveE.getText().trim();
		txtClaveE.setConstraint("");
		// When the trimmed key is empty, the key of the employee already on the cortesia is
		// searched instead.
		if (empleadoClv.isEmpty())
		{
			empleadoClv = cortesia.getEmpleado().getCveEmpleado();
		}
		List<Empleado> empleadoClvList = empleadoService.pesquisaClave(empleadoClv);
		// With no match, only a message is shown. The employee and the cortesia keep their
		// previous values.
		if (empleadoClvList.isEmpty())
		{
			Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.naoEmpleado"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		}
		else
		{
			for (Empleado e : empleadoClvList)
			{
				// Only exact key matches are applied. For example, if the search returned keys 12
				// and 123 for input 12, only the employee with key 12 fills the form. If several
				// results share the exact key, each overwrites the fields in turn and the last one
				// stays.
				if(e.getCveEmpleado().equals(empleadoClv)){
					txtNombre.setText(e.getNombEmpleado());
					txtApP.setText(e.getNombPaterno());
					txtApM.setText(e.getNombMaterno());
					// A null company leaves txtEmpresa with whatever text it already had.
					if(e.getEmpresa() != null)
						txtEmpresa.setText(e.getEmpresa().getNombempresa());
					empleado = e;
					cortesia.setEmpleado(empleado);
					onClick$radioEmpleado(null);
				}
			}
		}

	}
	/**
	 * Enables the trip and beneficiary tabs when the cortesia and its courtesy type are both
	 * non-null, and disables them otherwise.
	 */
	private void activaAba()
	{
		boolean activaAba = true;
		if (cortesia == null || cortesia.getTipoCortesia() == null)
			activaAba = false;
		tabBeneficiarios.setDisabled(!activaAba);
		tabViaje.setDisabled(!activaAba);
	}

	/**
	 * Loads the discount options shown in cmbtP, which onClick$btnSalvarBeneficiario reads when
	 * adding a beneficiary, and then refreshes the tabs.
	 */
	public void onChange$cmbTipoCortesia(Event ev)
	{
		// For an existing record the type combo is disabled, so the stored type on the cortesia is
		// used instead of the combo selection.
		if (cortesia.getCortesiaId() != null)
		{
			tipoCortesiaDescuentoList = tipoCortesiaDescuentoService.pesquisar(cortesia.getTipoCortesia());
			BindingListModelList list = new BindingListModelList(tipoCortesiaDescuentoList, true);
			cmbtP.setModel(list);
		}
		else
		{
			// A new record with no type selected returns early, and the tabs keep their current
			// state.
			if (cmbTipoCortesia.getSelectedItem() == null)
				return;
			tipoCortesiaDescuentoList = tipoCortesiaDescuentoService.pesquisar((TipoCortesia) cmbTipoCortesia.getSelectedItem().getValue());
			BindingListModelList list = new BindingListModelList(tipoCortesiaDescuentoList, true);
			cmbtP.setModel(list);
		}
		activaAba();
	}

	/**
	 * Changing the start date reruns the employee lookup from the current key field, and the same
	 * validation applies.
	 */
	public void onChange$fecinicio(Event ev) throws InterruptedException
	{
		onClick$btnPesquisa(null);
	}

	/**
	 * Changing the end date does the same as a start-date change.
	 */
	public void onChange$fecfinal(Event ev) throws InterruptedException
	{
		onClick$btnPesquisa(null);
	}
	
	/**
	 * Saves the cortesia after a series of checks, each of which stops at the first failure with
	 * its own message. The order is: employee set, component constraints, date order, required
	 * references on the cortesia, at least one beneficiary, then the duplicate check.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException
	{
		if (cortesia.getEmpleado() == null)
		{
			Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.empleado"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		}
		// Read each field so the component constraints are validated
		cmbTipoCortesia.getValue();
		cmbmarca.getValue();
		cmbclaseser.getValue();
		cmborigen.getValue(true);
		fecinicio.getValue();
		fecfinal.getValue();
		cmbdestino.getValue(true);
		cmbmotivo.getValue();
		txtNome.getValue();

		// after is strict, so equal start and end dates pass. Only a start later than the end is
		// rejected.
		if (fecinicio.getValue().after(fecfinal.getValue())) {
			Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.CortesiaAlta"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
		} else {
			try
			{
				if(cortesia.getEmpleado() == null){
					// The remaining checks read values stored on the cortesia object, not on the
					// combos, and report the first missing one in this order: employee, type,
					// brand, service class, origin, destination, reason.
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.empleado"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				} else if(cortesia.getTipoCortesia() == null){
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.cortesia"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				} else if(cortesia.getMarca() == null){
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.marca"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				} else if(cortesia.getClaseServicio() == null){
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.clase"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				}  else if(cortesia.getOrigem() == null){
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.origen"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				} else if (cortesia.getDestino() == null) {
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.destino"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				} else if (cortesia.getMotivoViaje() == null) {
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.motivo"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				} else if(cortesiaBeneficiarioList.isEmpty()){
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.beneficiario"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				} else {
					// The save proceeds if buscarDplicidad returns nothing, or if any result has
					// this record's ID. For example, editing ID 7 with results [7] or [7, 9] is
					// allowed. A new record has a null ID, so any result blocks it, because
					// equals(null) is false.
					boolean podeSalvar = false;
					List<Cortesia> lsCortesias = cortesiaService.buscarDplicidad(cortesia);
					if(lsCortesias.isEmpty()){
						podeSalvar = true;
					} else {
						for (Cortesia c : lsCortesias) {
							if (c.getCortesiaId().equals(cortesia.getCortesiaId())) {
								podeSalvar = true;
							}
						}
					}
					if(podeSalvar){
						// Before saving, the record is stamped with the chosen dates, status "P",
						// active flag, current time and current user, along with the working
						// beneficiary list.
						cortesia.setFecinicio(fecinicio.getValue());
						cortesia.setFecfinal(fecfinal.getValue());
						cortesia.setNdstatus("P");
						cortesia.setActivo(Boolean.TRUE);
						cortesia.setFecmodif(Calendar.getInstance().getTime());
						cortesia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						cortesia.setCortesiaBeneficiarioList(cortesiaBeneficiarioList);
						// If neither trip radio is checked, indtipoviaje keeps whatever value it
						// already had.
						if(radioSencillo.isChecked()){
							cortesia.setIndtipoviaje("S");
						} else if(radioRedondo.isChecked()){
							cortesia.setIndtipoviaje("R");
						}
						// A new record is inserted with suscribir and appended to the parent list.
						// An existing one goes through actualizacion and updateItem.
						if(cortesia.getCortesiaId() == null){
							this.cortesiaService.suscribir(cortesia);
							cortesiaList.addItem(cortesia);
						} else {
							this.cortesiaService.actualizacion(cortesia);
							cortesiaList.updateItem(cortesia);
						}
						
						Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.suscribirOK"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
						// The generated-ID message formats cortesia.getCortesiaId() as read after
						// the save call.
						Messagebox.show(MessageFormat.format(Labels.getLabel("editarAltaCortesiaRHController.MSG.informacionNumeroIdGenerado"), cortesia.getCortesiaId()), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-information");
						this.closeWindow();
					} else {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
					}
				}
			}
			catch (Exception ex)
			{
				log.error("", ex);
				Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), "z-msgbox z-msgbox-error");
			}
		}
	}

	/**
	 * Deletes the cortesia only when the user answers YES. It then removes the cortesia from the
	 * parent listbox and closes the window. Any exception is logged and shown as a generic error
	 * without closing.
	 */
	public void onClick$btnApagar(Event ev)
	{
		try
		{
			int resp = Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.borrarPergunta"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.YES + Messagebox.NO, "z-msgbox z-msgbox-question");

			if (resp == Messagebox.YES)
			{
				cortesiaService.borrar(cortesia);
				Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.borrarOK"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				cortesiaList.removeItem(cortesia);
				this.closeWindow();
			}
		}
		catch (Exception ex)
		{
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), "z-msgbox z-msgbox-error");
		}
	}
	
	/**
	 * Adds one beneficiary to the working list. The field reads before the try check the component
	 * constraints, so a validation error from them is not caught by either catch below.
	 */
	public void onClick$btnSalvarBeneficiario(Event ev)
	{
		// Read each field so the component constraints are validated
		txtNomBene.getValue();
		txtApPBene.getValue();
		txtApMBene.getValue();
		cmbtP.getValue();
		try
		{
			try
			{
				// A missing discount selection makes getSelectedItem return null. The exception
				// this causes, like any other in this block, is answered with the percentage
				// message instead of the generic error.
				TipoCortesiaDescuento tcd = (TipoCortesiaDescuento) cmbtP.getSelectedItem().getValue();
				boolean existe = false;
				// Duplicates are detected by exact, case-sensitive first name only. For example, a
				// second "Ana" with different surnames is rejected, while "ana" would be accepted.
				for(CortesiaBeneficiario cb : cortesiaBeneficiarioList){
					if(cb.getNombBenef().equals(txtNomBene.getValue())){
						existe = true;
					}
				}
				if(!existe){
					CortesiaBeneficiario cb = new CortesiaBeneficiario();
					cb.setCortesia(cortesia);
					cb.setNombBenef(txtNomBene.getValue());
					cb.setNombPaterno(txtApPBene.getValue());
					cb.setNombMaterno(txtApMBene.getValue());
					// Both use dates start empty because a newly added beneficiary has not
					// travelled yet.
					cb.setFecUtilizacionIda(null);
					cb.setFecUtilizacionRegreso(null);
					cb.setDescuento(tcd);
					cb.setActivo(Boolean.TRUE);
					cb.setFecmodif(Calendar.getInstance().getTime());
					cb.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					// The beneficiary type is "E" or "F" according to the radio. If neither radio
					// is checked, it is left unset.
					if(radioEmpleado.isChecked()){
						cb.setIndtipobenef("E");
					} else if(radioFamiliar.isChecked()){
						cb.setIndtipobenef("F");
					}
					// After adding, the list is passed again to the listbox and to the cortesia,
					// so the display and the data that save persists stay in step.
					cortesiaBeneficiarioList.add(cb);
					this.beneficiarioList.setData(cortesiaBeneficiarioList);
					this.cortesia.setCortesiaBeneficiarioList(cortesiaBeneficiarioList);
				} else {
					Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.yaExisteBeneficiario"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				}
			}
			catch (Exception e)
			{
				Messagebox.show(Labels.getLabel("editarAltaCortesiaRHController.MSG.porcentaje"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}
		}
		catch (Exception ex)
		{
			log.error("", ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), "z-msgbox z-msgbox-error");
		}

	}
	
	/**
	 * Removes the selected beneficiary from the working list, the listbox and the cortesia. With
	 * nothing selected it does nothing.
	 */
	public void onClick$btnApagarBeneficiario(Event ev)
	{
		try
		{
			CortesiaBeneficiario cb = (CortesiaBeneficiario) beneficiarioList.getSelected();
			if(cb != null){
				cortesiaBeneficiarioList.remove(cb);
				beneficiarioList.removeItem(cb);
				this.cortesia.setCortesiaBeneficiarioList(cortesiaBeneficiarioList);
			}
		}
		catch (Exception ex)
		{
			log.error("", ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAltaCortesiaRHController.window.title"), "z-msgbox z-msgbox-error");
		}
	}

	private void voltarAbaEmpleado()
	{
		
	}
	
	public void onClick$tabViaje(Event ev)
	{
		voltarAbaEmpleado();
	}

	public void onClick$tabBeneficiarios(Event ev)
	{
		voltarAbaEmpleado();
	}
	
	public TipoCortesiaDescuento getTd() {
		return td;
	}

	public void setTd(TipoCortesiaDescuento td) {
		this.td = td;
	}

	public GrupoCortesia getGc() {
		return gc;
	}

	public void setGc(GrupoCortesia gc) {
		this.gc = gc;
	}

	public TipoCortesia getTc() {
		return tc;
	}

	public void setTc(TipoCortesia tc) {
		this.tc = tc;
	}

	public Combobox getCmbtP() {
		return cmbtP;
	}

	public void setCmbtP(Combobox cmbtP) {
		this.cmbtP = cmbtP;
	}

	public Textbox getTxtApM()
	{
		return txtApM;
	}

	public void setTxtApM(Textbox txtApM)
	{
		this.txtApM = txtApM;
	}

	public Textbox getTxtApP()
	{
		return txtApP;
	}

	public void setTxtApP(Textbox txtApP)
	{
		this.txtApP = txtApP;
	}

	public Textbox getTxtEmpresa()
	{
		return txtEmpresa;
	}

	public void setTxtEmpresa(Textbox txtEmpresa)
	{
		this.txtEmpresa = txtEmpresa;
	}

	public Textbox getTxtPuesto()
	{
		return txtPuesto;
	}

	public void setTxtPuesto(Textbox txtPuesto)
	{
		this.txtPuesto = txtPuesto;
	}

	public Textbox getTxtNombre()
	{
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre)
	{
		this.txtNombre = txtNombre;
	}

	public MyListbox getBeneficiarioList()
	{
		return beneficiarioList;
	}

	public void setBeneficiarioList(MyListbox beneficiarioList)
	{
		this.beneficiarioList = beneficiarioList;
	}

	public List<Empleado> getEmpleadoLis1()
	{
		return empleadoLis1;
	}

	public void setEmpleadoLis1(List<Empleado> empleadoLis1)
	{
		this.empleadoLis1 = empleadoLis1;
	}

	public Textbox getTxtApMBene()
	{
		return txtApMBene;
	}

	public void setTxtApMBene(Textbox txtApMBene)
	{
		this.txtApMBene = txtApMBene;
	}

	public Textbox getTxtApPBene()
	{
		return txtApPBene;
	}

	public void setTxtApPBene(Textbox txtApPBene)
	{
		this.txtApPBene = txtApPBene;
	}

	public Textbox getTxtNomBene()
	{
		return txtNomBene;
	}

	public void setTxtNomBene(Textbox txtNomBene)
	{
		this.txtNomBene = txtNomBene;
	}

	public Combobox getCmbclaseser()
	{
		return cmbclaseser;
	}

	public void setCmbclaseser(Combobox cmbclaseser)
	{
		this.cmbclaseser = cmbclaseser;
	}

	public Combobox getCmbmarca()
	{
		return cmbmarca;
	}

	public void setCmbmarca(Combobox cmbmarca)
	{
		this.cmbmarca = cmbmarca;
	}

	public Combobox getCmbmotivo()
	{
		return cmbmotivo;
	}

	public void setCmbmotivo(Combobox cmbmotivo)
	{
		this.cmbmotivo = cmbmotivo;
	}

	public Combobox getCmbtipoC()
	{
		return cmbtipoC;
	}

	public void setCmbtipoC(Combobox cmbtipoC)
	{
		this.cmbtipoC = cmbtipoC;
	}

	public Datebox getFecfinal()
	{
		return fecfinal;
	}

	public void setFecfinal(Datebox fecfinal)
	{
		this.fecfinal = fecfinal;
	}

	public Datebox getFecinicio()
	{
		return fecinicio;
	}

	public void setFecinicio(Datebox fecinicio)
	{
		this.fecinicio = fecinicio;
	}
	
	public Textbox getTxtNome()
	{
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome)
	{
		this.txtNome = txtNome;
	}
	
	public Combobox getCmbTipoCortesia()
	{
		return cmbTipoCortesia;
	}

	public void setCmbTipoCortesia(Combobox cmbTipoCortesia)
	{
		this.cmbTipoCortesia = cmbTipoCortesia;
	}

	public List<TipoCortesia> getTipoCortesiaList()
	{
		return tipoCortesiaList;
	}

	public void setTipoCortesiaList(List<TipoCortesia> tipoCortesiaList)
	{
		this.tipoCortesiaList = tipoCortesiaList;
	}

	public TipoCortesiaService getTipoCortesiaService()
	{
		return tipoCortesiaService;
	}

	public void setTipoCortesiaService(TipoCortesiaService tipoCortesiaService)
	{
		this.tipoCortesiaService = tipoCortesiaService;
	}

	public List<ClaseServicio> getClaseServicioList()
	{
		return claseServicioList;
	}

	public void setClaseServicioList(List<ClaseServicio> claseServicioList)
	{
		this.claseServicioList = claseServicioList;
	}

	public List<Marca> getMarcaList()
	{
		return marcaList;
	}

	public void setMarcaList(List<Marca> marcaList)
	{
		this.marcaList = marcaList;
	}

	public List<MotivoViaje> getMotivoViajeList()
	{
		return motivoViajeList;
	}

	public void setMotivoViajeList(List<MotivoViaje> motivoViajeList)
	{
		this.motivoViajeList = motivoViajeList;
	}

	public Radio getRadioEmpleado()
	{
		return radioEmpleado;
	}

	public void setRadioEmpleado(Radio radioEmpleado)
	{
		this.radioEmpleado = radioEmpleado;
	}

	public Radio getRadioFamiliar()
	{
		return radioFamiliar;
	}

	public void setRadioFamiliar(Radio radioFamiliar)
	{
		this.radioFamiliar = radioFamiliar;
	}

	public List<TipoCortesiaDescuento> getTipoCortesiaDescuentoList()
	{
		return tipoCortesiaDescuentoList;
	}

	public void setTipoCortesiaDescuentoList(List<TipoCortesiaDescuento> tipoCortesiaDescuentoList)
	{
		this.tipoCortesiaDescuentoList = tipoCortesiaDescuentoList;
	}

	public Radio getRadioRedondo()
	{
		return radioRedondo;
	}

	public void setRadioRedondo(Radio radioRedondo)
	{
		this.radioRedondo = radioRedondo;
	}

	public Radio getRadioSencillo()
	{
		return radioSencillo;
	}

	public void setRadioSencillo(Radio radioSencillo)
	{
		this.radioSencillo = radioSencillo;
	}

	public Empleado getEmpleado()
	{
		return empleado;
	}

	public void setEmpleado(Empleado empleado)
	{
		this.empleado = empleado;
	}

	public List<Cortesia> getCortesiasList()
	{
		return cortesiasList;
	}

	public void setCortesiasList(List<Cortesia> cortesiasList)
	{
		this.cortesiasList = cortesiasList;
	}

	public MyListbox getEmpleadoList()
	{
		return empleadoList;
	}

	public void setEmpleadoList(MyListbox empleadoList)
	{
		this.empleadoList = empleadoList;
	}

	public Cortesia getCortesia()
	{
		return cortesia;
	}

	/**
	 * Replaces the field only. Components already filled from the previous cortesia are not
	 * refreshed.
	 */
	public void setCortesia(Cortesia cortesia)
	{
		this.cortesia = cortesia;
	}

	public Textbox getTxtClaveE()
	{
		return txtClaveE;
	}

	public void setTxtClaveE(Textbox txtClaveE)
	{
		this.txtClaveE = txtClaveE;
	}

	public List<CortesiaBeneficiario> getCortesiaBeneficiarioList()
	{
		return cortesiaBeneficiarioList;
	}

	/**
	 * Replaces the working list reference only. The listbox and the cortesia keep whatever list
	 * they were last given until the next add or remove passes it again.
	 */
	public void setCortesiaBeneficiarioList(List<CortesiaBeneficiario> cortesiaBeneficiarioList)
	{
		this.cortesiaBeneficiarioList = cortesiaBeneficiarioList;
	}

	public Button getBtnSalvar()
	{
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar)
	{
		this.btnSalvar = btnSalvar;
	}

	public CortesiaBeneficiarioService getCortesiaBeneficiarioService()
	{
		return cortesiaBeneficiarioService;
	}

	public void setCortesiaBeneficiarioService(CortesiaBeneficiarioService cortesiaBeneficiarioService)
	{
		this.cortesiaBeneficiarioService = cortesiaBeneficiarioService;
	}

	public Textbox getTxtCortesia()
	{
		return txtCortesia;
	}

	public void setTxtCortesia(Textbox txtCortesia)
	{
		this.txtCortesia = txtCortesia;
	}

	public MyListbox getCortesiaList()
	{
		return cortesiaList;
	}

	public void setCortesiaList(MyListbox cortesiaList)
	{
		this.cortesiaList = cortesiaList;
	}

	public Datebox getFecIda()
	{
		return fecIda;
	}

	public void setFecIda(Datebox fecIda)
	{
		this.fecIda = fecIda;
	}

	public Datebox getFecRegreso()
	{
		return fecRegreso;
	}

	public void setFecRegreso(Datebox fecRegreso)
	{
		this.fecRegreso = fecRegreso;
	}

	public Button getBtnApagar()
	{
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar)
	{
		this.btnApagar = btnApagar;
	}

	public Button getBtnApagarBeneficiario()
	{
		return btnApagarBeneficiario;
	}

	public void setBtnApagarBeneficiario(Button btnApagarBeneficiario)
	{
		this.btnApagarBeneficiario = btnApagarBeneficiario;
	}

	public Tab getTabBeneficiarios()
	{
		return tabBeneficiarios;
	}

	public void setTabBeneficiarios(Tab tabBeneficiarios)
	{
		this.tabBeneficiarios = tabBeneficiarios;
	}

	public Tab getTabEmpleado()
	{
		return tabEmpleado;
	}

	public void setTabEmpleado(Tab tabEmpleado)
	{
		this.tabEmpleado = tabEmpleado;
	}

	public Tab getTabViaje()
	{
		return tabViaje;
	}

	public void setTabViaje(Tab tabViaje)
	{
		this.tabViaje = tabViaje;
	}
	/**
	 * Employee mode copies the employee's three names into the beneficiary fields and locks them,
	 * so the beneficiary added next is the employee. It requires empleado to be non-null.
	 */
	public void onClick$radioEmpleado(Event e){
		txtNomBene.setText(empleado.getNombEmpleado());
		txtApPBene.setText(empleado.getNombPaterno());
		txtApMBene.setText(empleado.getNombMaterno());
		txtNomBene.setDisabled(true);
		txtApPBene.setDisabled(true);
		txtApMBene.setDisabled(true);
	}

	/**
	 * The constraints are removed before the fields are blanked because setText validates against
	 * the constraint, and an empty value would be rejected under "no empty". They are then
	 * restored, so a family member's three names must be typed before adding, and the fields are
	 * unlocked for entry.
	 */
	public void onClick$radioFamiliar(Event e){
		txtNomBene.setConstraint((String)null);
		txtApPBene.setConstraint((String)null);
		txtApMBene.setConstraint((String)null);
		txtNomBene.setText("");
		txtApPBene.setText("");
		txtApMBene.setText("");
		txtNomBene.setConstraint("no empty");
		txtApPBene.setConstraint("no empty");
		txtApMBene.setConstraint("no empty");
		txtNomBene.setDisabled(false);
		txtApPBene.setDisabled(false);
		txtApMBene.setDisabled(false);
	}

}
