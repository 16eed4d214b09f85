package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.negocio.validacion.ValidadorLegalizacaoVoucher;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderVoucherTramo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Tab;

@Controller("editarVoucherController")
@Scope("prototype")
public class EditarVoucherController extends MyGenericForwardComposer {
	private static Logger log = Logger.getLogger(EditarVoucherController.class);
	private static final String TITULO = "editarVoucherController.window.title";
	private static final long serialVersionUID = 1L;

	@Autowired
	private VoucherService voucherService;

	@Autowired
	private ClienteCorporativoService clienteService;

	@Autowired
	private TransportadoraService tranportadoraService;

	@Autowired
	private ConvenioTransportadoraService convenioService;

	@Autowired
	private GrupoContratoService grupoContratoService;

	@Autowired
	private PerfilFuncionService perfilFuncionService;

	@Autowired
	private LegalizadorGrupoContratoService legalizadorGrupoContratoService;

	private ValidadorLegalizacaoVoucher validadorLegalizacaoVoucher;

	private Voucher voucher;
	private MyListbox voucherList;
	private List<Transportadora> lsTransportadora;
	private List<Voucher> lsVoucherTramo;
	private List<Voucher> lsVoucherTramoEliminar;
	private MyListbox voucherTramoList;
	private Datebox datValidade;
	private Label txtCliente;
	private Combobox cmbTransportadora;
	private Decimalbox txtValorTransp;
	private Button btnSalvar;
	private Button btnLegalizar;
	private Button btnAdicionarTramo;
	private Button btnRemoverTramo;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	private Radio rValorAutomatico;
	private Radio rValorManual;
	private Decimalbox txtValorManual;
	private Tab tbVoucher;
	private Tab tbLegalizar;
	private Tab tbVoucherTramo;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		//Lista a todas las Transportadoras
		setLsTransportadora(tranportadoraService.obtenerTodos());
		
		// The transport company list is loaded before super.doAfterCompose so that it is already
		// set when the composed page reads it through getLsTransportadora.
		super.doAfterCompose(comp);

		cmbParadaOrigem.setDisabled(true);

		// The window expects either a "voucher" or a "voucherId" argument. If neither is given,
		// the voucher stays null and the status checks below fail.
		voucher = (Voucher) Executions.getCurrent().getArg().get("voucher"); // Busca el Voucher seleccionado

		voucherList = (MyListbox) Executions.getCurrent().getArg().get("voucherList");

		voucherTramoList.setItemRenderer(new RenderVoucherTramo());
		lsVoucherTramo = new ArrayList<Voucher>();
		lsVoucherTramoEliminar = new ArrayList<Voucher>();

		if (voucher == null) {
			Long voucherId = (Long) Executions.getCurrent().getArg().get("voucherId"); // Busca el Voucher seleccionado
			
			//Obtiene el Voucher por el Id.
			voucher = voucherService.obtenerID(voucherId);
		}

		// When a corporate client is linked, the voucher is reloaded by id before the client name
		// is read.
		if (voucher.getClienteCorporativoId() != null) {
			voucher = voucherService.obtenerID(voucher.getVoucherId());

			//Obtiene el Cliente Corporativo por Id que se vincula al Voucher
			ClienteCorporativo cliente = clienteService.obtenerID(voucher.getClienteCorporativoId());

			txtCliente.setValue(cliente.getNomeClienteCorp()); // Setea el nombre del Cliente Corporativo
		}

		// A cancelled voucher can be neither saved nor legalized.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.CANCELADO)) { //Si la situacion de voucher esta Cancelado
			btnSalvar.setVisible(false);
			btnLegalizar.setVisible(false);
		}

		//si la situacion del voucher esta Emitido y el voucher no posee voucher enlazado
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO) && voucher.getVoucherOriginalId() == null) {
			tbVoucherTramo.setDisabled(Boolean.FALSE); //habilita la pestaña VoucherTramo.

			Comboitem ci = new Comboitem(voucher.getOrigem().toString());

			ci.setAttribute("value", voucher.getOrigem());
			ci.setValue(voucher.getOrigem());
			ci.setParent(cmbParadaOrigem);
			
			cmbParadaOrigem.setSelectedItem(ci);
		} else { //En caso contrario inhabilita la pestaña VoucherTramo
			tbVoucherTramo.setDisabled(Boolean.TRUE);
		}

		// Once a voucher is legalized, its transport company and value are locked and it cannot be
		// legalized again.
		if (voucher.getSituacaoVoucher().equals(SituacaoVoucher.LEGALIZADO)) { //si la situacion del voucher esta Legalizado
			cmbTransportadora.setDisabled(Boolean.TRUE); //ComboBox Transportadora inhabilita
			txtValorTransp.setDisabled(Boolean.TRUE); //TextBox Valor inhabilita
			btnLegalizar.setVisible(Boolean.FALSE); //Botón Legalizar oculta
		}

		//Deshabilita el campo de Valor Manual
		txtValorManual.setDisabled(true);
		
		//Crea un Validador de la Legalizacion del Voucher
		validadorLegalizacaoVoucher = new ValidadorLegalizacaoVoucher(grupoContratoService, perfilFuncionService,
				legalizadorGrupoContratoService);

		//si la fecha de validad del voucher es posterior a la fecha Actual
		if (voucher.getDataValidade().after(DateUtil.ajustarParaInicioFimDoDia(new Date(), true))) {
			datValidade.setDisabled(true); //Inhabilita el Datebox
			datValidade.setConstraint("no past"); //No permite fechas anteriores a la Actual
		} else { //En caso contrario
			datValidade.setDisabled(false); //habilita el Datebox
			datValidade.setConstraint("no past, no future"); //No permite fechas anteriores ni posterior a la actual
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// The selected company is copied onto the voucher before validation, so it is
			// persisted even on the segment path.
			Comboitem transp = cmbTransportadora.getSelectedItem(); //Se obtiene la Transportadora Seleccionada

			//Si existe una transportadora seleccionada en el combo
			if (transp != null) {
				voucher.setTransportadora((Transportadora) transp.getValue());
			}

			validaCampos(); //valida si cumple con los campos obligatorios a actualizar

			validarValorLiquidacion(); //valida si los valores de liquidacion son correctos
			
			//Si la lista de VoucherTramo contiene elementos
			if (lsVoucherTramo != null && !lsVoucherTramo.isEmpty()) {
				adicionarVoucherTramo(); //agrega los VoucherTramo

				// This runs after the segments are saved, so the segments are already persisted by
				// the time the original is deleted.
				voucherService.borrar(voucher); //Borra el Voucher Seleccionado para crear los VoucherTramos
			} else { //En caso contrario
				//actualiza el voucher
				voucher = voucherService.actualizacion(voucher);

				//si el listbox no es nulo
				if (voucherList != null) {
					//Se Actualiza el Listbox con los datos actualizado.
					voucherList.updateItem(voucher);
				}
			}

			// Deactivated segments are deleted on both paths, after the main save. A failure
			// inside this step only prints the stack trace and does not stop the success message.
			excluirVoucherTramo(); //Excluir Voucher Tramo que han sido eliminado.

			//Muestra mensaje de confirmación de la operacion concretada.
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.INFORMATION);
			
			closeWindow(); //Cierra la ventana.
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			ex.printStackTrace();
			Messagebox.show(ex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Persists each new segment through actualizacion. An error is printed and rethrown, so the
	 * caller does not go on to delete the original voucher.
	 */
	private void adicionarVoucherTramo() {
		try {
			if (lsVoucherTramo != null && !lsVoucherTramo.isEmpty()) {
				for (Voucher vTramo : lsVoucherTramo) {
					//Agrega el Voucher
					voucherService.actualizacion(vTramo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	private void excluirVoucherTramo() {
		try {
			if (lsVoucherTramoEliminar != null && !lsVoucherTramoEliminar.isEmpty()) {
				for (Voucher vTramo : lsVoucherTramoEliminar) {
					//borra el voucher
					voucherService.borrar(vTramo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick$btnLegalizar(Event ev) throws InterruptedException {
		try {
			Comboitem transp = cmbTransportadora.getSelectedItem();

			if (transp != null) {
				voucher.setTransportadora((Transportadora) transp.getValue());
			}

			validaLegalizacao(); //Realiza la validacion de la legalizacion de los voucher
			
			// The status is set only after every validation has passed.
			voucher.setStatus(SituacaoVoucher.LEGALIZADO.getValor()); //setea el status del voucher en Legalizado

			//Actualiza el voucher
			voucher = voucherService.actualizacion(voucher);

			//si el listbox voucherList no es nulo
			if (voucherList != null) {
				voucherList.updateItem(voucher); //Se actualiza el listbox con los datos actualizado
			}

			//Muestra mensaje de confirmación de la operacion concretada.
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK,
					Messagebox.INFORMATION);
			
			closeWindow(); //cierra la ventana.
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			ex.printStackTrace();
			Messagebox.show(ex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Requires a legalized value and the EMITIDO status. The user must also pass the permission
	 * check for the given function key, and anything other than Boolean.TRUE is rejected.
	 */
	private void validaLegalizacao() throws BusinessException {
		datValidade.getValue();

		if (voucher.getValorLegalizado() == null) { //si el Voucher seleccionado no contiene el valor Legalizado
			throw new BusinessException("editarVoucherController.MSG.camposObrigatoriosLegalizar");
		}

		//si la situacion del voucher no es igual a Emitido
		if (!voucher.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO)) {
			throw new BusinessException("editarVoucherController.MSG.statusNaoEmitido");
		}

		Boolean validar = validadorLegalizacaoVoucher.validarLegalizacion(voucher, UsuarioLogado.getUsuarioLogado(),
				"COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.USUARIOLEGALIZADOR");

		//Imprime el valor de la validacion
		log.info("Valida:" + validar);

		//si el usuario no esta habilitado para legalizar el voucher
		if (!Boolean.TRUE.equals(validar)) {
			throw new BusinessException("MSG.Error");
		}
	}

	/**
	 * Reading datValidade triggers its constraint, so an invalid date raises before the fields are
	 * checked.
	 */
	private void validaCampos() throws BusinessException {
		datValidade.getValue();

		if (voucher.getDataValidade() == null) { //si el voucher No Cumple con la fecha de validad
			throw new BusinessException("editarVoucherController.MSG.camposObrigatorios"); //Indica muestra un aviso
		}

		//si la pestaña de VoucherTramo esta habilitada
		if(!tbVoucherTramo.isDisabled()){
			validaOrigenDestinoVoucher(); //Valida el Origen y Destino del Voucher seleccionado
		}
	}

	public void onChange$cmbTransportadora(Event ev) {
		buscaValorTrecho(); //Busca el convenio transportadora por tramo.
	}

	/**
	 * With no company selected, the value box is left open for typing. A tariff found for the
	 * company and the voucher's route fills the legalized value and locks the box.
	 */
	private void buscaValorTrecho() {
		TarifaConvenioTransport tarifa = null;
		Comboitem transp = cmbTransportadora.getSelectedItem();

		if(transp == null){
			txtValorTransp.setDisabled(false);
			return;
		}

		//Busca la tarifa del convenio de la Transportadora,
		tarifa = convenioService.buscarTarifaTransportadora(((Transportadora) transp.getValue()).getTransportadoraId(), voucher
				.getOrigem() == null ? null : voucher.getOrigem().getParadaId(), voucher.getDestino() == null ? null
						: voucher.getDestino().getParadaId());

		if (tarifa == null) {
			txtValorTransp.setDisabled(false); //habilita el TextBox del Valor
		} else {
			voucher.setValorLegalizado(tarifa.getTarifa()); //Se setea el valor legalizado del voucher con los encontrado en la tarifa
			txtValorTransp.setDisabled(true); //Inhabilita el TextBox Valor.
		}
	}

	public void onClick$btnAdicionarTramo(Event ev) throws InterruptedException {
		try{
			// The value-mode radios are locked from the first added segment onward. They are
			// enabled again only when the list becomes empty in onClick$btnRemoverTramo.
			rValorAutomatico.setDisabled(true); //Inhabilita el Boton de Valor Automatico
			rValorManual.setDisabled(true); // Inhabilita el Boton de Valor Manual

			if (validarTramo()) { //Si se valida correctamente el trecho
				Parada origem = (Parada) cmbParadaOrigem.getSelectedItem().getValue(); //Obtiene el valor de la parada origen.
				Parada destino = (Parada) cmbParadaDestino.getSelectedItem().getValue(); //Obtiene el valor de la parada destino.

				Voucher vTramo = new Voucher(); //Se crea el voucher
				// Each segment points back to the voucher it splits through voucherOriginalId, and
				// copies the rest of that voucher's data.
				vTramo.setVoucherOriginalId(voucher.getVoucherId()); //Se setea con el ID del voucher
				vTramo.setOrigem(origem); //se setea con las paradas origen elegida.
				vTramo.setDestino(destino); //se setea con las paradas destino elegida
				vTramo.setClaseServicioId(voucher.getClaseServicioId()); //se setea clase servicio
				vTramo.setClienteCorporativoId(voucher.getClienteCorporativoId()); //se setea cliente corporativo
				vTramo.setContrato(voucher.getContrato()); //se setea el contrato
				vTramo.setDataCorte(voucher.getDataCorte()); //se setea la fecha Corte
				vTramo.setDataFatura(voucher.getDataFatura()); //se setea la fecha facturacion
				vTramo.setDataInclusao(voucher.getDataInclusao()); //se setea la fecha inclusion
				vTramo.setDataLegaliza(voucher.getDataLegaliza()); //se setea la fecha legalizacion
				vTramo.setDataValidade(voucher.getDataValidade()); //se setea la fecha validad
				vTramo.setGrupoContratoId(voucher.getGrupoContratoId()); //se setea el Id del grupo contrato
				vTramo.setMotivoCancelacionId(voucher.getMotivoCancelacionId()); //se setea el motivo de cancelacion
				vTramo.setNomePassageiro(voucher.getNomePassageiro()); //se setea el nombre de pasajero
				vTramo.setNumBono(voucher.getNumBono()); //se setea el numero de bono
				vTramo.setNumFatura(voucher.getNumFatura()); //se setea el numero de factura
				vTramo.setStatus(voucher.getStatus()); //se setea el status del voucher
				vTramo.setTransportadora(voucher.getTransportadora()); //se setea la transportadora
				vTramo.setValorLicitado(voucher.getValorLicitado()); //se setea el valor licitado
				vTramo.setValorLegalizado(voucher.getValorLegalizado()); //se setea el valor legalizado
				vTramo.setActivo(Boolean.TRUE); //se setea si esta activo
				vTramo.setFecModif(new Date()); //se setea la fecha de modificacion.
				vTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); //se setea el Id usuario logado

				// A manual value replaces the bid value copied from the voucher. In automatic
				// mode, the copied value is later overwritten by the even split.
				if (rValorManual.isSelected()) { //si el Radio de Valor Manual esta Seleccionada.
					vTramo.setValorLicitado(txtValorManual.getValue()); //se asigna el valor ingresado manualmente.
				}

				lsVoucherTramo.add(vTramo); //se agregar a la lista vTramo.

				List<Voucher> lsVoucherTramoAtivo = new ArrayList<Voucher>();

				//Recorre todos los vTramo
				for (Voucher vt : lsVoucherTramo) {
					if (vt.isActivo()) { //si esta activo.
						lsVoucherTramoAtivo.add(vt); //se agrega a la lista de vTramoAtivo
					}
				}

				voucherTramoList.setData(lsVoucherTramoAtivo); //se actualiza la lista en el listbox.

				cmbParadaOrigem.setSelectedItem(null);
				cmbParadaDestino.setSelectedItem(null);

				// After each addition, the new segment's destination becomes the next origin. This
				// keeps the origin combo pinned so that segments chain.
				Comboitem ci = new Comboitem(destino.toString());
				ci.setAttribute("value", destino);
				ci.setValue(destino);
				ci.setParent(cmbParadaOrigem);
				cmbParadaOrigem.setSelectedItem(ci);
			}
		}catch(Exception ex){
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.EXCLAMATION);	
		}
	}

	/**
	 * Shows its own warning dialog and returns false for each rule that fails. When an exception
	 * is caught, it alerts and returns false.
	 */
	private boolean validarTramo() {
		try {
			Parada origem = cmbParadaOrigem.getSelectedItem() == null ? null : (Parada) cmbParadaOrigem
					.getSelectedItem().getValue(); //si la parada origen no esta vacia, obtiene la parada Origen.
			Parada destino = cmbParadaDestino.getSelectedItem() == null ? null : (Parada) cmbParadaDestino
					.getSelectedItem().getValue(); //si la parada destino no esta vacia, obtiene la parada Destino.

			if (cmbParadaOrigem.getSelectedItem() == null || cmbParadaDestino.getSelectedItem() == null) { //si las paradas origen y destino esta vacia
				//Muestra mensaje de aviso
				Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.informar.origen.destino"),
						Labels.getLabel("editarVoucherController.tab.voucherTramo"), Messagebox.OK, Messagebox.EXCLAMATION);
				
				return false; // si no selecciona parada origen o destino
			}

			// Equal stops are rejected only when neither has id -1. A pair of equal stops with id
			// -1 passes this check.
			if (origem.equals(destino) && origem.getParadaId() != -1 && destino.getParadaId() != -1) { //si el origen y destino son iguales.
				//Muestra mensaje de aviso
				Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.parada.igual"),
						Labels.getLabel("editarVoucherController.tab.voucherTramo"), Messagebox.OK, Messagebox.EXCLAMATION);
				
				return false; // si la parada origen = parada destino
			}

			boolean existe = false;


			//Recorre los VoucherTramos
			for (Voucher vp : lsVoucherTramo) {
				//si coincide en origen y destino
				if ((vp.getOrigem().equals(origem) && vp.getDestino().equals(destino) || vp.getOrigem().equals(origem))) {
					if (vp.isActivo()) { //esta activo
						existe = true;
						break;
					}
				}
			}

			if (existe) { //si origen y destino existe
				//Muestra mensaje de aviso
				Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.parada.existe"),
						Labels.getLabel("editarVoucherController.tab.voucherTramo"), Messagebox.OK, Messagebox.EXCLAMATION);
				
				return false; // si la parada origen existe
			}

			//si la lista de voucherTramo no esta vacia
			if (lsVoucherTramo != null && !lsVoucherTramo.isEmpty()) {
				Integer destinoId = null;

				//recorre los lsVoucherTramo
				for (Voucher voucherTramo : lsVoucherTramo) {
					destinoId = voucherTramo.getDestino().getParadaId();
				}

				//si el Id destino es diferente al id parada origen
				if (!destinoId.equals(origem.getParadaId())) {
					//Muestra mensaje de aviso
					Messagebox.show(
							Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.voucher.origenDestino"),
							Labels.getLabel("editarVoucherController.tab.voucherTramo"), Messagebox.OK, Messagebox.EXCLAMATION);
					
					return false; //el origen no coincide con el destino del tramo anterior
				}
			} else { //En caso contrario
				//si el voucher origen no coincide con origen elegido
				if (!voucher.getOrigem().getParadaId().equals(origem.getParadaId())) {
					Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.voucher.origen"),
							Labels.getLabel("editarVoucherController.tab.voucherTramo"), Messagebox.OK, Messagebox.EXCLAMATION);
					
					return false; //el origen del primer tramo debe coincidir con el origen del voucher
				}
			}
		} catch (Exception e) {
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.EXCLAMATION);
			return false;
		}

		return true;
	}

	/**
	 * Runs only when the segment tab is enabled. It never returns false: any broken rule is thrown
	 * as a BusinessException carrying a label key. An empty segment list passes, because the loop
	 * does not run.
	 */
	private boolean validaOrigenDestinoVoucher() throws BusinessException {
		int qtdTramos = lsVoucherTramo.size();

		//recorre la lista de voucherTramo
		for (int i = 0; i < qtdTramos; i++) {
			Voucher vTramo = lsVoucherTramo.get(i); //obtiene el voucher del elemento i de la lista.

			//el origen del primer tramo debe coincidir con el origen del voucher
			if (i == 0 && !voucher.getOrigem().getParadaId().equals(vTramo.getOrigem().getParadaId())) {
				throw new BusinessException("editarVoucherController.tab.voucherTramo.MSG.voucher.origen");
			}

			//el destino del último tramo debe coincidir con el destino del voucher
			if (i == qtdTramos - 1 && !voucher.getDestino().getParadaId().equals(vTramo.getDestino().getParadaId())) {
				throw new BusinessException("editarVoucherController.tab.voucherTramo.MSG.voucher.destino");
			}
		}

		return true; //si valida correctamente
	}

	public void onClick$btnRemoverTramo(Event ev){
		try{
			Voucher vt = (Voucher) voucherTramoList.getSelected(); //obtiene el vTramo elegida

			if (vt != null) { //si el vTramo no esta vacio
				// Only the last segment may be removed. This is checked by comparing its
				// destination id with the last element's destination id.
				Voucher ultimoTramo = lsVoucherTramo.get(lsVoucherTramo.size() - 1); //obtiene el último elemento de la lista.

				//si el Id destino del vTramo es igual al Id destino del último elemento de la lista.
				if (vt.getDestino().getParadaId().equals(ultimoTramo.getDestino().getParadaId())) {

					lsVoucherTramo.remove(vt); //Elimina el vTramo de la lista.
					voucherTramoList.setData(lsVoucherTramo); //se actualiza el listbox con los datos actualizado.

					// A segment without an id was never saved, so it is just dropped from the
					// list. A saved one is marked inactive and queued for deletion on save.
					if (vt.getVoucherId() != null) { //Si el voucher tiene un Id valido

						vt.setFecModif(Calendar.getInstance().getTime()); //se setea la fecha de modificacion actual
						vt.setActivo(Boolean.FALSE); //se setea como inactivo.
						vt.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); //se obtiene el usuario de usuarioLogado
						lsVoucherTramoEliminar.add(vt); //Se agrega a la lista de vTramo eliminado.
					}

					// The origin combo is reset to the origin of the last segment, so the next
					// addition restarts from there.
					Comboitem ci = new Comboitem(ultimoTramo.getOrigem().toString());
					ci.setAttribute("value", ultimoTramo.getOrigem());
					ci.setValue(ultimoTramo.getOrigem());
					ci.setParent(cmbParadaOrigem);
					cmbParadaOrigem.setSelectedItem(ci);

					if (lsVoucherTramo.isEmpty()) { // si el lista de vTramo esta vacio.
						rValorAutomatico.setDisabled(false); //habilita el valor automatico.
						rValorManual.setDisabled(false); //habilita el valor Manual.
					}
				} else { //La etapa de deleta obrigatoriamente a partir da última linha.
					//Muestra mensaje de aviso
					Messagebox.show(
							Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.selectItem.remover"),
							Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
				}
			} else {
				//Pide seleccionar un item de la lista
				Messagebox.show(Labels.getLabel("editarVoucherController.tab.voucherTramo.MSG.selectItem"),
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}catch(Exception ex){
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.EXCLAMATION);
		}
	}

	public void onClick$rValorAutomatico(Event ev) {
		if (!rValorAutomatico.isDisabled()) { //Si el radioButton esta habilitado
			txtValorManual.setDisabled(true); //se inhabilita el Valor Manual
		}
	}

	public void onClick$rValorManual(Event ev) {
		if (!rValorManual.isDisabled()) { //Si el radioButton esta habilitado
			txtValorManual.setDisabled(false); //se habilita el Valor Manual
		}
	}

	/**
	 * Both modes also copy the date currently in datValidade onto every segment. With no segments,
	 * neither branch runs and nothing is checked.
	 */
	private void validarValorLiquidacion() throws BusinessException {
		// In automatic mode the voucher's bid value is split evenly across the segments with scale
		// 0. For example, 100 over 3 segments gives each one 100/3 rounded to a whole number, and
		// the last segment takes the remainder so the parts add back to the total.
		if (rValorAutomatico.isChecked() && lsVoucherTramo != null && !lsVoucherTramo.isEmpty()) { //Si el RadioButton de valor automatico esta seleccionado
			BigDecimal valorDivide = new BigDecimal(lsVoucherTramo.size()); //se obtiene la cantidad de vTramo de la lista.
			BigDecimal valorAcumulado = BigDecimal.ZERO;
			int indice = 0;

			//recorre todos los vTramo
			for (Voucher vTramo : lsVoucherTramo) {
				indice++;
				if (indice == lsVoucherTramo.size()) {
					//el ultimo vTramo recibe el resto del valorLicitado del voucher
					vTramo.setValorLicitado(voucher.getValorLicitado().subtract(valorAcumulado));
				} else {
					//Se divide el valorLicitado del voucher por valorDivide
					vTramo.setValorLicitado(MoneyHelper.dividir(voucher.getValorLicitado(), valorDivide, 0));
					valorAcumulado = MoneyHelper.somar(valorAcumulado, vTramo.getValorLicitado());
				}
				vTramo.setDataValidade(datValidade.getValue()); //se setea la fecha de validaded del vTramo con la fecha ingresada.
			}
		} else if (rValorManual.isChecked() && lsVoucherTramo != null && !lsVoucherTramo.isEmpty()) { //Si el RadioButton de valor manual esta seleccionado
			BigDecimal valorLiquidacionTotal = BigDecimal.ZERO;

			//recorre todos los vTramo
			for (Voucher vTramo : lsVoucherTramo) {
				//se suma los valores licitado de todos los vTramo.
				valorLiquidacionTotal = MoneyHelper.somar(valorLiquidacionTotal, vTramo.getValorLicitado());
				vTramo.setDataValidade(datValidade.getValue()); //se setea la fecha de validad del vTramo con la fecha ingresada.
			}

			//si el total de valorLiquidacion es diferente al valorLicitado de voucher.
			if (valorLiquidacionTotal.compareTo(voucher.getValorLicitado()) != 0) {
				throw new BusinessException(
						"editarVoucherController.tab.voucherTramo.MSG.voucher.total.liquidacion.error");
			}
		}
	}

	public VoucherService getVoucherService() {
		return voucherService;
	}

	public ClienteCorporativoService getClienteService() {
		return clienteService;
	}

	public TransportadoraService getTranportadoraService() {
		return tranportadoraService;
	}

	public ConvenioTransportadoraService getConvenioService() {
		return convenioService;
	}

	public GrupoContratoService getGrupoContratoService() {
		return grupoContratoService;
	}

	public PerfilFuncionService getPerfilFuncionService() {
		return perfilFuncionService;
	}

	public LegalizadorGrupoContratoService getLegalizadorGrupoContratoService() {
		return legalizadorGrupoContratoService;
	}

	public ValidadorLegalizacaoVoucher getValidadorLegalizacaoVoucher() {
		return validadorLegalizacaoVoucher;
	}

	public Voucher getVoucher() {
		return voucher;
	}

	public MyListbox getVoucherList() {
		return voucherList;
	}

	public List<Transportadora> getLsTransportadora() {
		return lsTransportadora;
	}

	public List<Voucher> getLsVoucherTramo() {
		return lsVoucherTramo;
	}

	public List<Voucher> getLsVoucherTramoEliminar() {
		return lsVoucherTramoEliminar;
	}

	public MyListbox getVoucherTramoList() {
		return voucherTramoList;
	}

	public Datebox getDatValidade() {
		return datValidade;
	}

	public Label getTxtCliente() {
		return txtCliente;
	}

	public Combobox getCmbTransportadora() {
		return cmbTransportadora;
	}

	public Decimalbox getTxtValorTransp() {
		return txtValorTransp;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public Button getBtnLegalizar() {
		return btnLegalizar;
	}

	public Button getBtnAdicionarTramo() {
		return btnAdicionarTramo;
	}

	public Button getBtnRemoverTramo() {
		return btnRemoverTramo;
	}

	public Combobox getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public Combobox getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public Radio getRValorAutomatico() {
		return rValorAutomatico;
	}

	public Radio getRValorManual() {
		return rValorManual;
	}

	public Decimalbox getTxtValorManual() {
		return txtValorManual;
	}

	public Tab getTbVoucher() {
		return tbVoucher;
	}

	public Tab getTbLegalizar() {
		return tbLegalizar;
	}

	public Tab getTbVoucherTramo() {
		return tbVoucherTramo;
	}

	public void setVoucherService(VoucherService voucherService) {
		this.voucherService = voucherService;
	}

	public void setClienteService(ClienteCorporativoService clienteService) {
		this.clienteService = clienteService;
	}

	public void setTranportadoraService(TransportadoraService tranportadoraService) {
		this.tranportadoraService = tranportadoraService;
	}

	public void setConvenioService(ConvenioTransportadoraService convenioService) {
		this.convenioService = convenioService;
	}

	public void setGrupoContratoService(GrupoContratoService grupoContratoService) {
		this.grupoContratoService = grupoContratoService;
	}

	public void setPerfilFuncionService(PerfilFuncionService perfilFuncionService) {
		this.perfilFuncionService = perfilFuncionService;
	}

	public void setLegalizadorGrupoContratoService(LegalizadorGrupoContratoService legalizadorGrupoContratoService) {
		this.legalizadorGrupoContratoService = legalizadorGrupoContratoService;
	}

	public void setValidadorLegalizacaoVoucher(ValidadorLegalizacaoVoucher validadorLegalizacaoVoucher) {
		this.validadorLegalizacaoVoucher = validadorLegalizacaoVoucher;
	}

	public void setVoucher(Voucher voucher) {
		this.voucher = voucher;
	}

	public void setVoucherList(MyListbox voucherList) {
		this.voucherList = voucherList;
	}

	public void setLsTransportadora(List<Transportadora> lsTransportadora) {
		this.lsTransportadora = lsTransportadora;
	}

	public void setLsVoucherTramo(List<Voucher> lsVoucherTramo) {
		this.lsVoucherTramo = lsVoucherTramo;
	}

	public void setLsVoucherTramoEliminar(List<Voucher> lsVoucherTramoEliminar) {
		this.lsVoucherTramoEliminar = lsVoucherTramoEliminar;
	}

	public void setVoucherTramoList(MyListbox voucherTramoList) {
		this.voucherTramoList = voucherTramoList;
	}

	public void setDatValidade(Datebox datValidade) {
		this.datValidade = datValidade;
	}

	public void setTxtCliente(Label txtCliente) {
		this.txtCliente = txtCliente;
	}

	public void setCmbTransportadora(Combobox cmbTransportadora) {
		this.cmbTransportadora = cmbTransportadora;
	}

	public void setTxtValorTransp(Decimalbox txtValorTransp) {
		this.txtValorTransp = txtValorTransp;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	public void setBtnLegalizar(Button btnLegalizar) {
		this.btnLegalizar = btnLegalizar;
	}

	public void setBtnAdicionarTramo(Button btnAdicionarTramo) {
		this.btnAdicionarTramo = btnAdicionarTramo;
	}

	public void setBtnRemoverTramo(Button btnRemoverTramo) {
		this.btnRemoverTramo = btnRemoverTramo;
	}

	public void setCmbParadaOrigem(Combobox cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public void setCmbParadaDestino(Combobox cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public void setRValorAutomatico(Radio rValorAutomatico) {
		this.rValorAutomatico = rValorAutomatico;
	}

	public void setRValorManual(Radio rValorManual) {
		this.rValorManual = rValorManual;
	}

	public void setTxtValorManual(Decimalbox txtValorManual) {
		this.txtValorManual = txtValorManual;
	}

	public void setTbVoucher(Tab tbVoucher) {
		this.tbVoucher = tbVoucher;
	}

	public void setTbLegalizar(Tab tbLegalizar) {
		this.tbLegalizar = tbLegalizar;
	}

	public void setTbVoucherTramo(Tab tbVoucherTramo) {
		this.tbVoucherTramo = tbVoucherTramo;
	}
}
