/*
 * Loads one CategoriaDescuento into an edit window, lets the user change its discount, quota,
 * advance-sale, seat, document and colour settings, and writes the choices back onto the same
 * object when Save is clicked. The object, the listbox that shows it and a list of occupation
 * types come from the arguments of the window's creation call. doAfterCompose reads those
 * arguments and copies every entity value into the wired components. Click and change handlers
 * then show or hide rows and reset dependent fields. onClick$btnSalvar validates the input, copies
 * the component states back, refreshes the caller's listbox and closes the window. Lookups of
 * system constants and identification types go through the injected services each time they are
 * needed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.enums.HorarioLiberacaoVendaPassagem;
import com.lanbemex.ventaboletos.enums.TipoPassagemCores;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkforge.ckez.CKeditor;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Timebox;

/**
 * Prototype scope makes Spring build a new controller for each lookup, so the entity, list and
 * component fields below belong to one open window and are not shared between windows.
 */
@Controller("editarConfiguracionCategoriaDatosCategoriaController")
@Scope("prototype")
public class EditarConfiguracionCategoriaDatosCategoriaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Reads named system constants: NUM_ASIENTO_CON_LETRA during setup, and
	 * DESCONTO_COMPONENTE_PRECO each time isDescontoComponentePreco is called.
	 */
	@Autowired
	private ConstanteService constanteService;

	/**
	 * Source of identification types: the full list for the three document comboboxes, lookup by
	 * id when preselecting and lookup by displayed name when saving.
	 */
	@Autowired
	private TipoIdentificacionService tipoIdentificacao;

	/**
	 * Entity being edited, received from the opener and changed in place; onClick$btnSalvar sets
	 * its fields directly and hands the same instance back to categoriaDescuentoList.
	 */
	private CategoriaDescuento categoriaDescuento;

	/**
	 * Listbox of the opening window; onClick$btnSalvar calls updateItem on it with the edited
	 * entity just before closing.
	 */
	private MyListbox categoriaDescuentoList;

	/**
	 * Component fields without an initializer are wired by id from the page when
	 * super.doAfterCompose runs, so none of them may be touched before that call.
	 */
	private Radio radioImp;
	private Radio radioPor;
	private Radio radioImprimePassagem;
	private Radio radioNaoImprimePassagem;
	private Textbox descuentoPorc;
	private Textbox descuentoImporte;
	private Row rowTrecho;
	private Row rowTiempo;
	private Timebox timeTempoPermitir;
	private Radio rdCuotaSi;
	private Radio rdTrecho;
	private Radio rdNuncaLiberar;
	private Combobox cmbIndGeneraFeriado;
	private Combobox cmbTipoIdentifacionDoc3;
	private Combobox cmbTipoIdentifacionDoc2;
	private Combobox cmbTipoIdentifacionDoc1;
	private Label lblMsgTiempo;
	private Spinner spnHora;
	private Spinner spnMinuto;
	private Radio rdVendaAntecipadaSi;
	private Radio rdVendaAntecipadaNo;
	private Radio rdVendeAbertoSi;
	private Radio rdVendaAbertoNao;
	private Radio radioSimVentaSolamenteReserva;
	private Radio radioNaoVentaSolamenteReserva;

	private Row linhaLiberarPoltronasQuandoOnibus;
	private Row linhaAssentosReservados;
	private Textbox asientosReservados;
	private Intbox cantAutorizada;
	private Intbox cantMaximaVendaMes;

	private Checkbox chkExigenombpasajero;
	private Checkbox chkExigedocpasajero;
	private Checkbox chkExigetelefonopasajero;
	private Checkbox chkExigefecnacimientopasajero;
	private Checkbox chkExigedoc2pasajero;
	private Checkbox chkExigeEnderecopasajero;
	private Checkbox chkExigeEmailpasajero;

	private Checkbox chkSegunda;
	private Checkbox chkTerca;
	private Checkbox chkQuarta;
	private Checkbox chkQuinta;
	private Checkbox chkSexta;
	private Checkbox chkSabado;
	private Checkbox chkDomingo;

	private Checkbox chkPrecoTxEmbarque;
	private Checkbox chkPrecoPedagio;
	private Checkbox chkPrecoSeguro;
	private Checkbox chkPrecoOutros;

	private Checkbox chkIndnaopermitevdamesmodocviagem;
	private Checkbox chkIndnaopermiteVendaDuasGratuidades;
	private Checkbox chkIndnaoaplicatarifaminima;
	private Checkbox chkIndtipoocupacao;

	private Checkbox chkPrecoSeguroOpcional;

	private Checkbox chkDescontoComponentePreco;
	private Radio radioHorarioLiberacaoVendaOrigem;
	private Radio radioHorarioLiberacaoVendaTrecho;

	/**
	 * These two are checkboxes despite the radio prefix; the load code checks at most one of them,
	 * while the save code gives the value flag priority when both are checked.
	 */
	private Checkbox radioCompPrecoImp;
	private Checkbox radioCompPrecoPor;

	private Decimalbox desccomppreco;

	private Radio radioCorLaranja;
	private Radio radioCorVerde;
	private Radio radioCorVerdeMusgo;
	private Radio radioCorAzul;
	private Radio radioCorAzulMarinho;
	private Radio radioCorAzulPiscina;
	private Radio radioCorBege;
	private Radio radioCorLilas;
	private Radio radioCorMarrom;
	private Radio radioCorRosa;
	private Radio radioCorRosaChoque;
	private Radio radioCorRoxo;

	private Checkbox chkIndEmiteSomenteCupomEmbarque;

	private Intbox qtdeViasCupomEmbarque;
	private Row rowTempoDepoisKMVendaAntecipada;
	private Row rowTempoAteKMVendaAntecipada;
	private Row rowKMVendaAntecipada;
	private Row rowTempoVendaAntecipadaSemKM;
	private Row rowVendaAntecipadaSemKM;
	private Row rowDocumentoPreSelecionadoDOC3;
	private Row rowDocumentoPreSelecionadoDOC2;
	private Row rowDocumentoPreSelecionadoDOC1;
	private Timebox tbTempoAteKM;
	private Timebox tbTempoMaiorKM;
	private Spinner spnKM;
	private Radio rdVendaAntecipadaKMSi;
	private Radio rdVendaAntecipadaKMNo;

	private Checkbox chkIndClientePcd;
	private Intbox qtdeLimiteNaoEmbarque;
	private Radio radioCheckinSim;
	private Radio radioCheckinNao;

	private Row rowComportamentoVendaAberto;

	private Checkbox chkPermiteTroca;
	private Checkbox chkPermiteTransferencia;

	private Checkbox chkCancelaEmAberto;
	private Checkbox chkDevolveEmAberto;
	private Checkbox chkCancelaEmergencialEmAberto;
	private Checkbox chkTrocaEmAberto;
	private Checkbox chkTrocaTiturlidadeEmAberto;

	private Checkbox chkCancela;
	private Checkbox chkDevolve;
	private Checkbox chkCancelaEmergencial;

	private Checkbox chkTrocaTiturlidade;

	private Checkbox chkReativa;

	/**
	 * Combobox whose selected item value is cast to Categoria on save; it is read only while
	 * chkTipoCategoriaInteragem is checked.
	 */
	private Combobox cmbCategoriasInteragem;
	private Row rowIdTipoCategoriaInteragem;
	private Checkbox chkTipoCategoriaInteragem;
	/**
	 * Filled with every category from categoriaService during setup and exposed through its
	 * getter.
	 */
	private List<Categoria> lsCategoriasInteragem;
	/**
	 * Copied from the entity at load only; save takes the category from cmbCategoriasInteragem,
	 * not from this field.
	 */
	private Categoria categoriaInterage;

	private Checkbox chkExigeNumeroFidelidade;

	@Autowired
	private CategoriaService categoriaService;
	/**
	 * Taken unchanged from the "lsTipoOcupacion" window argument and exposed through its getter.
	 */
	private List<TipoOcupacion> lsTipoOcupacion;

	private Combobox cmbOcupacion;
	private Row rowIdTipoOcupacao;
	/**
	 * Holds the entity's occupation type from load time; save reads cmbOcupacion instead and never
	 * updates this field.
	 */
	private TipoOcupacion tipoOcupacion;

	private CKeditor ckCustomizaRodapeCupomEmbarque;
	private Checkbox chkIndCustomizaRodapeCupomEmbarque;
	private Row rowCustomizaRodapeCupomEmbarque;

	/**
	 * True only when the NUM_ASIENTO_CON_LETRA constant exists and its value equals "true"
	 * exactly, case included; while true, validarCampoAssentosReservados skips the digits-only
	 * pattern check.
	 */
	private Boolean numAsientoComLetra = false;
	private Checkbox chkExigedoc3pasajero;


	/**
	 * Reads the window arguments, calls the composer so components get wired, and then copies
	 * entity state into the components in an order where later steps rely on earlier ones, for
	 * example the document rows depend on checkboxes set above them.
	 */
	public void doAfterCompose(Component comp) throws Exception {

		// The three arguments are cast without checks, so the opener must pass them under exactly
		// these keys and types.
		categoriaDescuentoList = (MyListbox) Executions.getCurrent().getArg()
				.get("categoriaDescuentoList");

		categoriaDescuento = (CategoriaDescuento) Executions.getCurrent()
				.getArg().get("categoriaDescuento");

		lsTipoOcupacion = (List<TipoOcupacion>) Executions.getCurrent()
				.getArg().get("lsTipoOcupacion");

		// The constant lookup and argument reads touch no component, which is why they can run
		// before super.doAfterCompose wires the fields.
		Constante constNumAsientoComLetra = constanteService
				.buscarPorNomeConstante("NUM_ASIENTO_CON_LETRA");

		numAsientoComLetra = constNumAsientoComLetra != null
				&& "true".equals(constNumAsientoComLetra.getValorconstante());

		super.doAfterCompose(comp);

		// Must run before the holiday flag is mapped to an index below, because that mapping
		// selects items this call creates.
		popularCombobox(cmbIndGeneraFeriado);

		// Non-zero compares with BigDecimal.equals, which also checks scale, so a stored 0.00 is
		// not equal to ZERO and still counts as an amount. When both amounts are non-zero both
		// blocks run and both text boxes end up disabled.
		if (categoriaDescuento.getDescuentoimporte() != null
						&& !categoriaDescuento.getDescuentoimporte()
								.equals(BigDecimal.ZERO)) {
			radioImp.setSelected(true);
			descuentoPorc.setDisabled(true);
		}

		if (categoriaDescuento.getDescuentoporc() != null
						&& !categoriaDescuento.getDescuentoporc().equals(
								BigDecimal.ZERO)) {
			radioPor.setSelected(true);
			descuentoImporte.setDisabled(true);
		}

		// A null flag leaves both print radios unselected; only an explicit TRUE or FALSE picks
		// one.
		if (categoriaDescuento.getIndImprimeBoleto() != null
				&& (categoriaDescuento.getIndImprimeBoleto())) {
			radioImprimePassagem.setSelected(Boolean.TRUE);
		} else if (categoriaDescuento.getIndImprimeBoleto() != null
				&& !(categoriaDescuento.getIndImprimeBoleto())) {
			radioNaoImprimePassagem.setSelected(Boolean.TRUE);
		}

		if (categoriaDescuento.getIndVentaSolamenteReserva() != null
				&& categoriaDescuento.getIndVentaSolamenteReserva()) {
			radioSimVentaSolamenteReserva.setSelected(Boolean.TRUE);
		} else if (categoriaDescuento.getIndVentaSolamenteReserva() != null
				&& !(categoriaDescuento.getIndVentaSolamenteReserva())) {
			radioNaoVentaSolamenteReserva.setSelected(Boolean.TRUE);
		}

		if (categoriaDescuento.getIndCuota() != null && categoriaDescuento.getIndCuota()) {
			// mudarCamposCuota clears timeTempoPermitir, so the stored quota time has to be set
			// after it, not before.
			mudarCamposCuota(true);
			timeTempoPermitir.setValue(categoriaDescuento.getTiempoCuota());
			rdCuotaSi.setChecked(true);
			// rdTrecho is checked only for an explicit TRUE; null and FALSE both leave it
			// unchecked.
			rdTrecho.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndCuotaTramo()));

		} else {
			mudarCamposCuota(false);
		}

		if (categoriaDescuento.getIndAplicaFeriado() != null) {
			// The indexes 0, 1 and 2 assume popularCombobox added DisponibilidadeFeriado constants
			// in the order S, F, N; any other code leaves the default first item selected.
			if (categoriaDescuento.getIndAplicaFeriado().equals("S")) {
				cmbIndGeneraFeriado.setSelectedIndex(0);
			} else if (categoriaDescuento.getIndAplicaFeriado().equals("F")) {
				cmbIndGeneraFeriado.setSelectedIndex(1);
			} else if (categoriaDescuento.getIndAplicaFeriado().equals("N")) {
				cmbIndGeneraFeriado.setSelectedIndex(2);
			}
		}

		// KM-based advance sale fills the distance and time fields; otherwise
		// validarVendaAntecipadaSemKM decides between the activate and deactivate time modes.
		if (categoriaDescuento.getIndVendaAntecipadaPorKM()) {
			preencherCamposVendaAntecipadaPorKM();
		} else {
			validarVendaAntecipadaSemKM();
		}

		// The open-ticket behaviour row is shown only for an explicit TRUE; the checkboxes inside
		// it are filled only in that case as well.
		if (categoriaDescuento.getIndVentaAbierto() != null && categoriaDescuento.getIndVentaAbierto()) {
			rdVendeAbertoSi.setChecked(true);
			rowComportamentoVendaAberto.setVisible(true);
		} else {
			rdVendaAbertoNao.setChecked(true);
			rowComportamentoVendaAberto.setVisible(false);
		}
		if (categoriaDescuento != null && categoriaDescuento.getIndVentaAbierto() != null && categoriaDescuento.getIndVentaAbierto()) {
			chkCancelaEmAberto.setChecked(categoriaDescuento.getIndCancelaEmAberto());
			chkDevolveEmAberto.setChecked(categoriaDescuento.getIndDevolveEmAberto());
			chkCancelaEmergencialEmAberto.setChecked(categoriaDescuento.getIndCancelaEmergencialEmAberto());
			chkTrocaEmAberto.setChecked(categoriaDescuento.getIndTrocaEmAberto());
			chkTrocaTiturlidadeEmAberto.setChecked(categoriaDescuento.getIndTrocaTitularidadeEmAberto());
		}

		chkCancela.setChecked(categoriaDescuento.getIndPermiteCancelar());
		chkDevolve.setChecked(categoriaDescuento.getIndPermiteDevolver());
		chkCancelaEmergencial.setChecked(categoriaDescuento.getIndPermiteCancelarEmergencial());
		chkTrocaTiturlidade.setChecked(categoriaDescuento.getIndPermiteTrocaTitularidade());
		chkReativa.setChecked(categoriaDescuento.getIndPermiteReativar());
		chkPermiteTroca.setChecked(categoriaDescuento.getIndPermiteTroca());
		chkPermiteTransferencia.setChecked(categoriaDescuento.getIndPermiteTransferencia());

		cantMaximaVendaMes.setValue(categoriaDescuento.getCantMaxVendaMes());

		// Same visibility that mudarCamposCuota already gave these two rows, set again from the
		// same flag.
		if (categoriaDescuento.getIndCuota() != null && categoriaDescuento.getIndCuota()) {
			linhaLiberarPoltronasQuandoOnibus.setVisible(true);
			linhaAssentosReservados.setVisible(true);
		} else {
			linhaLiberarPoltronasQuandoOnibus.setVisible(false);
			linhaAssentosReservados.setVisible(false);
		}

		// Each null check leaves its checkbox in the page's default state; a non-null value sets
		// it to true or false.
		if (categoriaDescuento.getIndexigenombpasajero() != null) {
			chkExigenombpasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndexigenombpasajero()));
		}
		if (categoriaDescuento.getIndexigedocpasajero() != null) {
			chkExigedocpasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndexigedocpasajero()));
		}
		if (categoriaDescuento.getIndexigetelefonopasajero() != null) {
			chkExigetelefonopasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndexigetelefonopasajero()));
		}
		if (categoriaDescuento.getIndexigefecnacimientopasajero() != null) {
			chkExigefecnacimientopasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndexigefecnacimientopasajero()));
		}
		if (categoriaDescuento.getIndExigeDoc2Passageiro() != null) {
			chkExigedoc2pasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndExigeDoc2Passageiro()));
		}

		if (categoriaDescuento.getIndExigeDoc3Passageiro() != null) {
			chkExigedoc3pasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndExigeDoc3Passageiro()));
		}

		if (categoriaDescuento.getIndExigeEnderecoPassageiro() != null) {
			chkExigeEnderecopasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndExigeEnderecoPassageiro()));
		}

		if (categoriaDescuento.getIndExigeEmailPassageiro() != null) {
			chkExigeEmailpasajero
					.setChecked(Boolean.TRUE
							.equals(categoriaDescuento.getIndExigeEmailPassageiro()));
		}

		// Weekday flags map null to unchecked, so a weekday not stored counts as not allowed.
		chkSegunda.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndSegunda()));
		chkTerca.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndTerca()));
		chkQuarta.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndQuarta()));
		chkQuinta.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndQuinta()));
		chkSexta.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndSexta()));
		chkSabado.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndSabado()));
		chkDomingo.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndDomingo()));

		// A null flag becomes unchecked; any stored value is copied as it is.
		chkIndnaopermitevdamesmodocviagem
				.setChecked(categoriaDescuento
						.getIndnaopermitevdamesmodocviagem() == null ? Boolean.FALSE
						: categoriaDescuento
								.getIndnaopermitevdamesmodocviagem());

		chkIndnaopermiteVendaDuasGratuidades.setChecked(Boolean.TRUE.equals(categoriaDescuento.getIndNaoPermiteVendaDuasGrat()));

		chkIndnaoaplicatarifaminima.setChecked(categoriaDescuento.getIndnaoaplicatarifaminima() == null ? Boolean.FALSE : categoriaDescuento.getIndnaoaplicatarifaminima());

		chkIndtipoocupacao.setChecked(categoriaDescuento.getIndtipoocupacao());

		// Origin is the default release-time choice. The block below switches to trecho only when
		// the never-release flag is not TRUE and the stored enum is the trecho value.
		radioHorarioLiberacaoVendaOrigem.setChecked(true);
		radioHorarioLiberacaoVendaTrecho.setChecked(false);

		chkIndEmiteSomenteCupomEmbarque
				.setChecked(categoriaDescuento
						.getIndEmiteSomenteCupomEmbarque());
		qtdeViasCupomEmbarque.setValue(categoriaDescuento.getQtdeViasCupomEmbarque());

		chkIndClientePcd.setChecked(categoriaDescuento.getIndClientePcd());
		qtdeLimiteNaoEmbarque.setValue(categoriaDescuento.getQtdeLimiteNaoEmbarque());

		if (Boolean.TRUE.equals(categoriaDescuento.getIndCuotaNuncaLiberar())) {
			rdNuncaLiberar.setChecked(true);
		} else if (HorarioLiberacaoVendaPassagem.HORARIO_LIBERACAO_VENDA_TRECHO.equals(categoriaDescuento.getHorarioLiberacaoVendaPassagem())) {
			radioHorarioLiberacaoVendaOrigem.setChecked(false);
			radioHorarioLiberacaoVendaTrecho.setChecked(true);
		}

		// The stored code is matched against the enum's getValor values; an unknown or null code
		// leaves both component-price checkboxes unchecked.
		if (CategoriaDescuento.TipoDescontoComponentePreco.DESCONTO_COMPONENTE_PRECO_VALOR.getValor().equals(categoriaDescuento.getTipodesccomppreco())) {
			radioCompPrecoImp.setChecked(true);
		} else if (CategoriaDescuento.TipoDescontoComponentePreco.DESCONTO_COMPONENTE_PRECO_PERC.getValor().equals(categoriaDescuento.getTipodesccomppreco())) {
			radioCompPrecoPor.setChecked(true);
		}

		desccomppreco.setValue(categoriaDescuento.getDesccomppreco());

		// At most one colour radio is checked; a null or unmatched colour leaves all unchecked,
		// and save then stores null.
		if (TipoPassagemCores.LARANJA.equals(categoriaDescuento.getCorpoltrona()) ) {
			radioCorLaranja.setChecked(true);
		} else if (TipoPassagemCores.VERDE.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorVerde.setChecked(true);
		} else if (TipoPassagemCores.VERDE_MUSGO.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorVerdeMusgo.setChecked(true);
		} else if (TipoPassagemCores.AZUL.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorAzul.setChecked(true);
		} else if (TipoPassagemCores.AZUL_MARINHO.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorAzulMarinho.setChecked(true);
		} else if (TipoPassagemCores.AZUL_PISCINA.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorAzulPiscina.setChecked(true);
		} else if (TipoPassagemCores.BEGE.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorBege.setChecked(true);
		} else if (TipoPassagemCores.LILAS.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorLilas.setChecked(true);
		} else if (TipoPassagemCores.MARROM.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorMarrom.setChecked(true);
		} else if (TipoPassagemCores.ROSA.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorRosa.setChecked(true);
		} else if (TipoPassagemCores.ROSA_CHOQUE.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorRosaChoque.setChecked(true);
		} else if (TipoPassagemCores.ROXO.equals(categoriaDescuento.getCorpoltrona())) {
			radioCorRoxo.setChecked(true);
		}

		// Category id 1 gets most discount, quota, weekday, colour and advance-sale inputs
		// disabled, so the user can see but not change them.
		if (categoriaDescuento.getCategoria().getCategoriaId().equals(1)) {
			this.desabilitarItensCategoriaNormal();
		}

		// Checked only for an explicit TRUE; null and FALSE both select the No radio.
		if (Boolean.TRUE.equals(categoriaDescuento.getIndCheckinAutomatico())){
			radioCheckinSim.setChecked(categoriaDescuento.getIndCheckinAutomatico());
		} else {
			radioCheckinNao.setChecked(Boolean.TRUE);
		}

		lsCategoriasInteragem = categoriaService.obtenerTodos();

		if (categoriaDescuento.getCategoriaInterage() != null) {
			chkTipoCategoriaInteragem.setChecked(Boolean.TRUE);
			rowIdTipoCategoriaInteragem.setVisible(Boolean.TRUE);
			categoriaInterage = categoriaDescuento.getCategoriaInterage();
		} else {
			chkTipoCategoriaInteragem.setChecked(Boolean.FALSE);
			rowIdTipoCategoriaInteragem.setVisible(Boolean.FALSE);
		}

		chkExigeNumeroFidelidade.setChecked(categoriaDescuento.getIndExigeNumFidelidade());
		// The occupation row follows the fidelity checkbox here and in
		// onClick$chkExigeNumeroFidelidade, keeping it shown only while that checkbox is checked.
		rowIdTipoOcupacao.setVisible(chkExigeNumeroFidelidade.isChecked());

		if (categoriaDescuento.getTipoOcupacion() != null) {
			tipoOcupacion = categoriaDescuento.getTipoOcupacion();
		}

		// A blank or null footer leaves the editor empty and its row and checkbox in their page
		// defaults.
		if (StringUtils.isNotBlank(categoriaDescuento.getCustomizaRodapeCumpomEmbarque())) {
			ckCustomizaRodapeCupomEmbarque.setValue(categoriaDescuento.getCustomizaRodapeCumpomEmbarque());
			chkIndCustomizaRodapeCupomEmbarque.setChecked(true);
			rowCustomizaRodapeCupomEmbarque.setVisible(true);
		}

		// These run last because each reads the document-required checkbox that the steps above
		// set from the entity.
		configurarTipoIdenticacionDoc1();

		configurarTipoIdenticacionDoc2();

		configurarTipoIdenticacionDoc3();
	}

	/**
	 * Shows the KM rows, hides the time-only rows, then fills distance and both release times from
	 * the entity and checks the KM Yes radio.
	 */
	private void preencherCamposVendaAntecipadaPorKM() {
		exibirCamposVendaAntecipadaPorKM();
		spnKM.setValue(categoriaDescuento.getKmVendaAntecipada());
		tbTempoAteKM.setValue(categoriaDescuento.getTempoLiberacaoAteKM());
		tbTempoMaiorKM.setValue(categoriaDescuento.getTempoLiberacaoDepoisKM());
		rdVendaAntecipadaKMSi.setChecked(true);
	}

	/**
	 * A stored activate time selects No and shows that time. Otherwise a stored deactivate time
	 * selects Yes. With neither, No is selected and the spinners keep their page values. The label
	 * text is switched to match the mode.
	 */
	private void validarVendaAntecipadaSemKM() {
		if (categoriaDescuento.getTiempoActivar() != null) {
			rdVendaAntecipadaNo.setChecked(true);
			lblMsgTiempo
					.setValue(Labels
							.getLabel("editarConfiguracionCategoriaController.lblVentaAntecipadaTempoActivar.value"));
			preencherDataHora(categoriaDescuento.getTiempoActivar());
		} else if (categoriaDescuento.getTiempoDesactivar() != null) {
			rdVendaAntecipadaSi.setChecked(true);
			lblMsgTiempo
					.setValue(Labels
							.getLabel("editarConfiguracionCategoriaController.lblVentaAntecipadaTempoDesactivar.value"));
			preencherDataHora(categoriaDescuento.getTiempoDesactivar());
		} else {
			rdVendaAntecipadaNo.setChecked(true);
			lblMsgTiempo
					.setValue(Labels
							.getLabel("editarConfiguracionCategoriaController.lblVentaAntecipadaTempoActivar.value"));
		}
	}

	/**
	 * Disables the inputs for category id 1; only setDisabled is called, so the values loaded
	 * before this call are still shown.
	 */
	private void desabilitarItensCategoriaNormal() {
		cantAutorizada.setDisabled(true);
		timeTempoPermitir.setDisabled(true);
		descuentoPorc.setDisabled(true);
		descuentoImporte.setDisabled(true);
		desccomppreco.setDisabled(true);
		radioImprimePassagem.setDisabled(true);
		radioCompPrecoImp.setDisabled(true);
		radioCompPrecoPor.setDisabled(true);
		radioCorLaranja.setDisabled(true);
		radioCorVerde.setDisabled(true);
		radioCorVerdeMusgo.setDisabled(true);
		radioCorAzul.setDisabled(true);
		radioCorAzulMarinho.setDisabled(true);
		radioCorAzulPiscina.setDisabled(true);
		radioCorBege.setDisabled(true);
		radioCorLilas.setDisabled(true);
		radioCorMarrom.setDisabled(true);
		radioCorRosa.setDisabled(true);
		radioCorRosaChoque.setDisabled(true);
		radioCorRoxo.setDisabled(true);
		radioHorarioLiberacaoVendaOrigem.setDisabled(true);
		radioHorarioLiberacaoVendaTrecho.setDisabled(true);
		radioImp.setDisabled(true);
		radioNaoImprimePassagem.setDisabled(true);
		radioNaoVentaSolamenteReserva.setDisabled(true);
		radioPor.setDisabled(true);
		radioSimVentaSolamenteReserva.setDisabled(true);
		chkDomingo.setDisabled(true);
		chkQuarta.setDisabled(true);
		chkTerca.setDisabled(true);
		chkQuinta.setDisabled(true);
		chkSabado.setDisabled(true);
		chkSegunda.setDisabled(true);
		chkSexta.setDisabled(true);
		asientosReservados.setDisabled(true);
		cmbIndGeneraFeriado.setDisabled(true);
		rdCuotaSi.setDisabled(true);
		rdTrecho.setDisabled(true);
		rdNuncaLiberar.setDisabled(true);
		rdVendaAbertoNao.setDisabled(true);
		rdVendaAntecipadaNo.setDisabled(true);
		rdVendaAntecipadaSi.setDisabled(true);
		rdVendeAbertoSi.setDisabled(true);
		spnHora.setDisabled(true);
		spnMinuto.setDisabled(true);
		chkPrecoTxEmbarque.setDisabled(true);
		chkPrecoOutros.setDisabled(true);
		chkPrecoSeguroOpcional.setDisabled(true);
		chkPrecoPedagio.setDisabled(true);
		chkPrecoSeguro.setDisabled(true);
		spnKM.setDisabled(true);
		tbTempoAteKM.setDisabled(true);
		tbTempoMaiorKM.setDisabled(true);
		rdVendaAntecipadaKMSi.setDisabled(true);
		rdVendaAntecipadaKMNo.setDisabled(true);
		cantMaximaVendaMes.setDisabled(true);
		chkDescontoComponentePreco.setDisabled(true);
	}

	/**
	 * Splits a minute count into the hour and minute spinners, for example 150 becomes 2 hours and
	 * 30 minutes; null leaves both unchanged.
	 */
	private void preencherDataHora(Integer tiempoMinutos) {
		if (tiempoMinutos != null) {
			spnHora.setValue(tiempoMinutos / 60);
			spnMinuto.setValue(tiempoMinutos % 60);
		}
	}

	/**
	 * Copies the component states onto the shared entity in steps; a failed check returns early,
	 * or throws for an empty quota time. Fields assigned before that point have already changed on
	 * the entity, the list is not refreshed and the window stays open.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		categoriaDescuento.setFecmodif(Calendar.getInstance().getTime());
		categoriaDescuento.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
        if (radioImprimePassagem.isSelected()) {
            categoriaDescuento.setIndImprimeBoleto(Boolean.TRUE);
        } else if (radioNaoImprimePassagem.isSelected()) {
            categoriaDescuento.setIndImprimeBoleto(Boolean.FALSE);
        }
        if (radioSimVentaSolamenteReserva.isSelected()) {
            categoriaDescuento.setIndVentaSolamenteReserva(Boolean.TRUE);
        } else if (radioNaoVentaSolamenteReserva.isSelected()) {
            categoriaDescuento.setIndVentaSolamenteReserva(Boolean.FALSE);
        }

        // Any state other than the Yes radio selected saves FALSE, so the flag is never left null.
        categoriaDescuento.setIndCheckinAutomatico((radioCheckinSim.isSelected() ? Boolean.TRUE : Boolean.FALSE));

        if (rdVendaAntecipadaKMSi.isChecked()) {
			spnKM.getValue();
			tbTempoAteKM.getValue();
			tbTempoMaiorKM.getValue();

		} else if (rdVendaAntecipadaSi.isChecked()) {
			// Empty spinners count as zero. For example 0 hours and 0 minutes stops the save with
			// a message, while 1 hour and 0 minutes passes.
			int hora = spnHora.getValue() == null ? 0 : spnHora.getValue(), minuto = spnMinuto.getValue() == null ? 0 : spnMinuto.getValue();
			if (hora + minuto == 0) {
				Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.validacaoVentaAntecipada"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				spnHora.focus();
				return;
			}
		}



        // Desconto Componente Preco
        if (radioCompPrecoImp.isChecked()) {
        	categoriaDescuento.setTipodesccomppreco(CategoriaDescuento.TipoDescontoComponentePreco.DESCONTO_COMPONENTE_PRECO_VALOR.getValor());
        } else if (radioCompPrecoPor.isChecked()) {
        	categoriaDescuento.setTipodesccomppreco(CategoriaDescuento.TipoDescontoComponentePreco.DESCONTO_COMPONENTE_PRECO_PERC.getValor());
        }
        // Saved from the box whichever type was chosen, including null when the box is empty.
        categoriaDescuento.setDesccomppreco(desccomppreco.getValue());

		// When open sales are off, all five open-ticket flags are forced to false instead of
		// keeping the hidden checkboxes' states.
		categoriaDescuento.setIndVentaAbierto(rdVendeAbertoSi.isChecked());
		if (rdVendeAbertoSi.isChecked()) {
			categoriaDescuento.setIndCancelaEmAberto(chkCancelaEmAberto.isChecked());
			categoriaDescuento.setIndDevolveEmAberto(chkDevolveEmAberto.isChecked());
			categoriaDescuento.setIndCancelaEmergencialEmAberto(chkCancelaEmergencialEmAberto.isChecked());
			categoriaDescuento.setIndTrocaEmAberto(chkTrocaEmAberto.isChecked());
			categoriaDescuento.setIndTrocaTitularidadeEmAberto(chkTrocaTiturlidadeEmAberto.isChecked());
		} else {
			categoriaDescuento.setIndCancelaEmAberto(false);
			categoriaDescuento.setIndDevolveEmAberto(false);
			categoriaDescuento.setIndCancelaEmergencialEmAberto(false);
			categoriaDescuento.setIndTrocaEmAberto(false);
			categoriaDescuento.setIndTrocaTitularidadeEmAberto(false);
		}

		categoriaDescuento.setIndPermiteCancelar(chkCancela.isChecked());
		categoriaDescuento.setIndPermiteDevolver(chkDevolve.isChecked());
		categoriaDescuento.setIndPermiteCancelarEmergencial(chkCancelaEmergencial.isChecked());
		categoriaDescuento.setIndPermiteTroca(chkPermiteTroca.isChecked());
		categoriaDescuento.setIndPermiteTransferencia(chkPermiteTransferencia.isChecked());
		categoriaDescuento.setIndPermiteTrocaTitularidade(chkTrocaTiturlidade.isChecked());
		categoriaDescuento.setIndPermiteReativar(chkReativa.isChecked());

		// The item value is the DisponibilidadeFeriado code set by popularCombobox; the combobox
		// is given a selected item when it is filled.
		categoriaDescuento.setIndAplicaFeriado((String) cmbIndGeneraFeriado
				.getSelectedItem().getValue());

		// The quota, trecho and KM flags are reset first so that only the branches below can turn
		// them on again.
		categoriaDescuento.setIndCuota(false);
		categoriaDescuento.setIndCuotaTramo(false);
		categoriaDescuento.setIndVendaAntecipadaPorKM(false);
		if (rdVendaAntecipadaKMSi.isChecked()) {
			categoriaDescuento.setIndVendaAntecipadaPorKM(true);
			categoriaDescuento.setKmVendaAntecipada(spnKM.getValue());
			categoriaDescuento.setTempoLiberacaoAteKM(tbTempoAteKM.getValue());
			categoriaDescuento.setTempoLiberacaoDepoisKM(tbTempoMaiorKM.getValue());
		} else if (rdVendaAntecipadaSi.isChecked()) {
			// Yes stores the spinner time as a deactivate time, and the other non-KM case stores
			// it as an activate time, the same split validarVendaAntecipadaSemKM reads at load.
			categoriaDescuento.setTiempoDesactivar(spnHora.getValue(), spnMinuto.getValue());

		} else {
			categoriaDescuento.setTiempoActivar(spnHora.getValue(), spnMinuto.getValue());
		}

		if (rdCuotaSi.isChecked()) {
			// WrongValueException makes ZK show the message at the timebox; nothing after this
			// line runs.
			if (timeTempoPermitir.getValue() == null) {
				throw new WrongValueException(
						timeTempoPermitir,
						Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDOBLIGATORIO"));
			}
			categoriaDescuento.setIndCuota(true);
			categoriaDescuento.setIndCuotaTramo(rdTrecho.isChecked());
			categoriaDescuento.setTiempoCuota(timeTempoPermitir.getValue());

			boolean isNuncaLiberarCota = rdNuncaLiberar.isChecked();
			categoriaDescuento.setIndCuotaNuncaLiberar(isNuncaLiberarCota);
			// Never releasing quota seats requires at least one reserved seat; a blank field stops
			// the save with an error.
			if (isNuncaLiberarCota) {
				String assentosReservados = asientosReservados.getValue();
				if (StringUtils.isBlank(assentosReservados)) {
					Messagebox.show(
						Labels.getLabel("editarConfiguracionCategoriaController.msg.nuncaLiberarAssentosReservados"),
						Labels.getLabel("editarConfiguracionCategoriaController.window.title"),
						Messagebox.OK, Messagebox.ERROR);
					return;
				}
			}
		}
		categoriaDescuento.setCantMaxVendaMes(cantMaximaVendaMes.intValue());

		// Must run before asientosReservados is copied to the entity, because the check rewrites
		// the field to a deduplicated list.
		if(!validarCampoAssentosReservados()){
			return;
		}

		if (radioHorarioLiberacaoVendaOrigem.isChecked()) {
			categoriaDescuento.setHorarioLiberacaoVendaPassagem(HorarioLiberacaoVendaPassagem.HORARIO_LIBERACAO_VENDA_ORIGEM);
		} else if (radioHorarioLiberacaoVendaTrecho.isChecked()) {
			categoriaDescuento.setHorarioLiberacaoVendaPassagem(HorarioLiberacaoVendaPassagem.HORARIO_LIBERACAO_VENDA_TRECHO);
		}

		// Checks the radios in a fixed order and stores the first checked colour; with none
		// checked the colour is set to null.
		if (radioCorLaranja.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.LARANJA);
		} else if (radioCorVerde.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.VERDE);
		} else if (radioCorVerdeMusgo.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.VERDE_MUSGO);
		} else if (radioCorAzul.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.AZUL);
		} else if (radioCorAzulMarinho.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.AZUL_MARINHO);
		} else if (radioCorAzulPiscina.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.AZUL_PISCINA);
		} else if (radioCorBege.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.BEGE);
		} else if (radioCorLilas.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.LILAS);
		} else if (radioCorMarrom.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.MARROM);
		} else if (radioCorRosa.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.ROSA);
		} else if (radioCorRosaChoque.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.ROSA_CHOQUE);
		} else if (radioCorRoxo.isChecked()) {
			categoriaDescuento.setCorpoltrona(TipoPassagemCores.ROXO);
		} else {
			categoriaDescuento.setCorpoltrona(null);
		}

		// Reads the field after validarCampoAssentosReservados may have rewritten it.
		categoriaDescuento.setAsientosReservados(asientosReservados.getValue());

		categoriaDescuento.setIndexigedocpasajero(chkExigedocpasajero.isChecked());
		categoriaDescuento.setIndexigefecnacimientopasajero(chkExigefecnacimientopasajero.isChecked());
		categoriaDescuento.setIndexigenombpasajero(chkExigenombpasajero.isChecked());
		categoriaDescuento.setIndexigetelefonopasajero(chkExigetelefonopasajero.isChecked());
		categoriaDescuento.setIndExigeDoc2Passageiro(chkExigedoc2pasajero.isChecked());
		categoriaDescuento.setIndExigeDoc3Passageiro(chkExigedoc3pasajero.isChecked());
		categoriaDescuento.setIndExigeEnderecoPassageiro(chkExigeEnderecopasajero.isChecked());
		categoriaDescuento.setIndExigeEmailPassageiro(chkExigeEmailpasajero.isChecked());
		categoriaDescuento.setIndSegunda(chkSegunda.isChecked());
		categoriaDescuento.setIndTerca(chkTerca.isChecked());
		categoriaDescuento.setIndQuarta(chkQuarta.isChecked());
		categoriaDescuento.setIndQuinta(chkQuinta.isChecked());
		categoriaDescuento.setIndSexta(chkSexta.isChecked());
		categoriaDescuento.setIndSabado(chkSabado.isChecked());
		categoriaDescuento.setIndDomingo(chkDomingo.isChecked());
		categoriaDescuento.setIndnaopermitevdamesmodocviagem(chkIndnaopermitevdamesmodocviagem.isChecked());
		categoriaDescuento.setIndNaoPermiteVendaDuasGrat(chkIndnaopermiteVendaDuasGratuidades.isChecked());
		categoriaDescuento.setIndnaoaplicatarifaminima(chkIndnaoaplicatarifaminima.isChecked());
		categoriaDescuento.setIndtipoocupacao(chkIndtipoocupacao.isChecked());

		categoriaDescuento.setIndEmiteSomenteCupomEmbarque(chkIndEmiteSomenteCupomEmbarque.isChecked());
		categoriaDescuento.setQtdeViasCupomEmbarque(qtdeViasCupomEmbarque.getValue());

		categoriaDescuento.setIndClientePcd(chkIndClientePcd.isChecked());
		categoriaDescuento.setQtdeLimiteNaoEmbarque(qtdeLimiteNaoEmbarque.getValue());

		// Slots 1 to 3 pair each document checkbox with its combobox; an unchecked box clears that
		// slot's id.
		setTipoDocumentoPreSelecionado(chkExigedocpasajero, cmbTipoIdentifacionDoc1, 1);
		setTipoDocumentoPreSelecionado(chkExigedoc2pasajero, cmbTipoIdentifacionDoc2, 2);
		setTipoDocumentoPreSelecionado(chkExigedoc3pasajero, cmbTipoIdentifacionDoc3, 3);

		// A checked box with no selection or a null item value clears the category, the same
		// result as an unchecked box.
		if (chkTipoCategoriaInteragem.isChecked()) {
			if (cmbCategoriasInteragem.getSelectedItem() != null && cmbCategoriasInteragem.getSelectedItem().getValue() != null) {
				categoriaDescuento.setCategoriaInterage((Categoria) cmbCategoriasInteragem.getSelectedItem().getValue());
			} else {
				categoriaDescuento.setCategoriaInterage(null);
			}
		} else {
			categoriaDescuento.setCategoriaInterage(null);
		}

		categoriaDescuento.setIndExigeNumFidelidade(chkExigeNumeroFidelidade.isChecked());
		if (chkExigeNumeroFidelidade.isChecked()) {
			if (cmbOcupacion.getSelectedItem() != null && cmbOcupacion.getSelectedItem().getValue() != null) {
				categoriaDescuento.setTipoOcupacion((TipoOcupacion) cmbOcupacion.getSelectedItem().getValue());
			} else {
				categoriaDescuento.setTipoOcupacion(null);
			}
		} else {
			categoriaDescuento.setTipoOcupacion(null);
		}

		if(chkIndCustomizaRodapeCupomEmbarque.isChecked()) {
			categoriaDescuento.setCustomizaRodapeCumpomEmbarque(ckCustomizaRodapeCupomEmbarque.getValue());
		} else {
			categoriaDescuento.setCustomizaRodapeCumpomEmbarque(null);
		}

		// The opener's listbox is refreshed with the same instance that was edited, and
		// closeWindow comes from the composer base.
		categoriaDescuentoList.updateItem(categoriaDescuento);
		closeWindow();
	}

	/**
	 * With the checkbox checked, the type is looked up by the combobox's displayed text. If there
	 * is no selected item or the name lookup finds nothing, the stored id stays as it was. With
	 * the checkbox unchecked, that slot's id is set to null. A documento other than 1, 2 or 3
	 * changes nothing.
	 */
	private void setTipoDocumentoPreSelecionado(Checkbox chkTipoDocumento, Combobox cmbTipoIdentifacionDoc, int documento) {
		if (chkTipoDocumento.isChecked()) {
			if(cmbTipoIdentifacionDoc.getSelectedItem() != null){
				TipoIdentificacion tipoIdentificacionDoc =
						tipoIdentificacao.buscarPorNome(cmbTipoIdentifacionDoc.getValue());

				if (tipoIdentificacionDoc != null) {
					if (documento == 1) {
						categoriaDescuento.setTipoIdentificacionDoc1(tipoIdentificacionDoc.getTipoIdentificacionId());
					}else if (documento == 2) {
						categoriaDescuento.setTipoIdentificacionDoc2(tipoIdentificacionDoc.getTipoIdentificacionId());
					}else if (documento == 3) {
						categoriaDescuento.setTipoIdentificacionDoc3(tipoIdentificacionDoc.getTipoIdentificacionId());
					}
				}
			}
		}else {
			if (documento == 1) {
				categoriaDescuento.setTipoIdentificacionDoc1(null);
			}else if (documento == 2) {
				categoriaDescuento.setTipoIdentificacionDoc2(null);
			}else if (documento == 3) {
				categoriaDescuento.setTipoIdentificacionDoc3(null);
			}
		}
	}

	/**
	 * Returns false after showing a message when the list fails the pattern or has more entries
	 * than cantAutorizada allows. On success it rewrites a non-empty list without duplicates.
	 */
	private Boolean validarCampoAssentosReservados() throws InterruptedException{
		// The pattern accepts runs of numbers that start with a non-zero digit, separated by
		// semicolons. For example "10;3" passes as "10;" followed by "3", while "0" and "a;1"
		// fail. An empty value skips every check.
		if(!asientosReservados.getValue().equals("") && !numAsientoComLetra && !asientosReservados.getValue().toString().matches("(([1-9]([0-9])+;)|([1-9]([0-9])+)|([1-9];)|([1-9][1-9][1-9])|[1-9])+")) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.validacaoAssentosReservadosPontoeVirgula"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		String[] assentosR = asientosReservados.getValue().toString().split(";");
		// Entries are counted after splitting on ";". For example "3;4;5" with an authorized
		// quantity of 2 gives 3 > 2 and is rejected.
		if (!asientosReservados.getValue().equals("") && assentosR.length > (int) cantAutorizada.getValue()){
			Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.msg.validacaoAssentosReservados"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		if (!asientosReservados.getValue().equals("") && assentosR.length > 0) {
			// A HashSet drops repeated entries, so "5;5;7" keeps two. The rebuilt list follows the
			// set's iteration order, not the order the user typed.
			Set<String> assentosSemDuplicacao = new HashSet<String>();
			StringBuilder assentos = new StringBuilder();
			assentosSemDuplicacao.addAll(Arrays.asList(assentosR));
			assentosR = assentosSemDuplicacao.toArray(new String[assentosSemDuplicacao.size()]);
			for (String assento: assentosR) {
				assentos.append(assento.trim()).append(";");
			}
			// Removes the ";" appended after the last entry; the list is never empty here, so
			// there is always a character to remove.
			assentos.replace(assentos.length()-1, assentos.length(), "");
			asientosReservados.setValue(assentos.toString());
		}
		return true;
	}

	public CategoriaDescuento getCategoriaDescuento() {
		return categoriaDescuento;
	}
	public void setCategoriaDescuento(CategoriaDescuento categoriaDescuento) {
		this.categoriaDescuento = categoriaDescuento;
	}
	/**
	 * Switching to a fixed amount zeroes the percentage in both the box and the entity and drops
	 * its constraint, so the disabled zero box is not rejected; the amount box then must be
	 * non-empty and non-negative.
	 */
	public void onClick$radioImp(Event ev) {
		descuentoPorc.setDisabled(true);
		descuentoImporte.setDisabled(false);
		descuentoPorc.setConstraint("");
		descuentoPorc.setValue("0");
		categoriaDescuento.setDescuentoporc(BigDecimal.ZERO);
		descuentoImporte.setConstraint("no empty, no negative");
	}
	/**
	 * Mirror of onClick$radioImp; the percentage box additionally refuses zero.
	 */
	public void onClick$radioPor(Event ev) {
		descuentoImporte.setDisabled(true);
		descuentoPorc.setDisabled(false);
		descuentoImporte.setConstraint("");
		descuentoImporte.setValue("0");
		categoriaDescuento.setDescuentoimporte(BigDecimal.ZERO);
		descuentoPorc.setConstraint("no empty, no zero, no negative");
	}
	public void onClick$rdCuotaSi(Event ev) {
		mudarCamposCuota(true);
	}

	public void onClick$chkTipoCategoriaInteragem(Event event){
		rowIdTipoCategoriaInteragem.setVisible(chkTipoCategoriaInteragem.isChecked());
	}

	public void onClick$chkExigeNumeroFidelidade(Event event) {
		rowIdTipoOcupacao.setVisible(chkExigeNumeroFidelidade.isChecked());
	}


	/**
	 * Shows or hides the four quota rows together and always clears the quota time, so a value
	 * typed before switching quota on or off is lost.
	 */
	private void mudarCamposCuota(boolean visible) {
    	rowTrecho.setVisible(visible);
        rowTiempo.setVisible(visible);
        linhaLiberarPoltronasQuandoOnibus.setVisible(visible);
        linhaAssentosReservados.setVisible(visible);
        timeTempoPermitir.setValue(null);
    }
	public void onClick$rdCuotaNo(Event ev) {
		mudarCamposCuota(false);
	}

	/**
	 * Replaces the combobox items with one Comboitem per DisponibilidadeFeriado constant, labelled
	 * by descricao and valued by valor, and selects the first. The enum order therefore fixes the
	 * indexes used in doAfterCompose.
	 */
	public void popularCombobox(Combobox cmb) throws Exception {

		clearCombobox(cmb);

		for (CategoriaDescuento.DisponibilidadeFeriado p : CategoriaDescuento.DisponibilidadeFeriado.values()) {

			Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmb);

		}
		cmb.setSelectedIndex(0);

	}


	public void clearCombobox(Combobox combobox) {

		int i;
		int size = combobox.getItemCount();

		// Removing from the last index down keeps the remaining indexes valid; a forward loop
		// would skip items as they shift.
		for (i = size - 1; i >= 0; i--) {
			combobox.removeItemAt(i);
		}

	}


	/**
	 * Resets both spinners to zero, so saving in Yes mode without entering a time is stopped by
	 * the check in onClick$btnSalvar.
	 */
	public void onClick$rdVendaAntecipadaSi(Event ev) {
		spnHora.setValue(0);
		spnMinuto.setValue(0);
		lblMsgTiempo.setValue(
				Labels.getLabel("editarConfiguracionCategoriaController.lblVentaAntecipadaTempoDesactivar.value"));
	}

	public void onClick$rdVendaAntecipadaNo(Event ev) {
		spnHora.setValue(0);
		spnMinuto.setValue(0);
		lblMsgTiempo.setValue(
				Labels.getLabel("editarConfiguracionCategoriaController.lblVentaAntecipadaTempoActivar.value"));
	}

	public void onClick$rdVendaAntecipadaKMSi(Event ev) {
		exibirCamposVendaAntecipadaPorKM();
	}

	private void exibirCamposVendaAntecipadaPorKM() {
		rowTempoDepoisKMVendaAntecipada.setVisible(true);
		rowTempoAteKMVendaAntecipada.setVisible(true);
		rowKMVendaAntecipada.setVisible(true);
		rowTempoVendaAntecipadaSemKM.setVisible(false);
		rowVendaAntecipadaSemKM.setVisible(false);
	}

	/**
	 * Shows the time-only rows and resets the KM inputs to 0 and to the time DateUtil.getFecInicio
	 * gives. The KM values on the entity are not changed because save skips them in this mode.
	 */
	public void onClick$rdVendaAntecipadaKMNo(Event ev) {
		rowTempoDepoisKMVendaAntecipada.setVisible(false);
		rowTempoAteKMVendaAntecipada.setVisible(false);
		rowKMVendaAntecipada.setVisible(false);
		rowTempoVendaAntecipadaSemKM.setVisible(true);
		rowVendaAntecipadaSemKM.setVisible(true);
		spnKM.setValue(0);
		tbTempoAteKM.setValue((DateUtil.getFecInicio().getTime()));
		tbTempoMaiorKM.setValue(DateUtil.getFecInicio().getTime());
	}

	public void onClick$chkIndCustomizaRodapeCupomEmbarque(Event ev) {
		rowCustomizaRodapeCupomEmbarque.setVisible(chkIndCustomizaRodapeCupomEmbarque.isChecked());
	}

	public void onClick$chkExigedoc2pasajero(Event ev) {
		configurarTipoIdenticacionDoc2();
	}
	
	public void onClick$chkExigedoc3pasajero(Event ev) {
		configurarTipoIdenticacionDoc3();
	}

	public void onClick$chkExigedocpasajero(Event ev) {
		configurarTipoIdenticacionDoc1();
	}

	/**
	 * Choosing the first document type replaces the second document combobox's model through
	 * setTipoIdenticacionDoc2.
	 */
	public void onChange$cmbTipoIdentifacionDoc1(Event ev) {
		setTipoIdenticacionDoc2();
	}

	/**
	 * Reloads the full type list on every call, preselects the stored second type by its
	 * description, and shows its row only while chkExigedoc2pasajero is checked.
	 */
	private void configurarTipoIdenticacionDoc2() {

		List<TipoIdentificacion> lsTipoIdentificacion = tipoIdentificacao.obtenerTodos();
		BindingListModelList modelTipoIdentificacion = new BindingListModelList(
				lsTipoIdentificacion, true);
		cmbTipoIdentifacionDoc2.setModel(modelTipoIdentificacion);
		if (categoriaDescuento.getTipoIdentificacionDoc2() != null) {
			TipoIdentificacion tipoIdentificacionDoc =
					tipoIdentificacao.obtenerID(categoriaDescuento.getTipoIdentificacionDoc2());
			cmbTipoIdentifacionDoc2.setValue(tipoIdentificacionDoc.getDesctipo());
		}

		if (chkExigedoc2pasajero.isChecked()) {
			rowDocumentoPreSelecionadoDOC2.setVisible(true);
		} else {
			rowDocumentoPreSelecionadoDOC2.setVisible(false);
		}

	}
	
	
	/**
	 * Same steps as configurarTipoIdenticacionDoc2 for the third document slot and
	 * chkExigedoc3pasajero.
	 */
	private void configurarTipoIdenticacionDoc3() {

		List<TipoIdentificacion> lsTipoIdentificacion = tipoIdentificacao.obtenerTodos();
		BindingListModelList modelTipoIdentificacion = new BindingListModelList(
				lsTipoIdentificacion, true);
		cmbTipoIdentifacionDoc3.setModel(modelTipoIdentificacion);
		if (categoriaDescuento.getTipoIdentificacionDoc3() != null) {
			TipoIdentificacion tipoIdentificacionDoc =
					tipoIdentificacao.obtenerID(categoriaDescuento.getTipoIdentificacionDoc3());
			cmbTipoIdentifacionDoc3.setValue(tipoIdentificacionDoc.getDesctipo());
		}

		if (chkExigedoc3pasajero.isChecked()) {
			rowDocumentoPreSelecionadoDOC3.setVisible(true);
		} else {
			rowDocumentoPreSelecionadoDOC3.setVisible(false);
		}

	}

	private void setTipoIdenticacionDoc2() {
		// && binds tighter than ||, so this passes when there is a selected item with a value or
		// when the typed text is non-empty.
		if (cmbTipoIdentifacionDoc1.getSelectedItem() != null && cmbTipoIdentifacionDoc1.getSelectedItem().getValue() != null
				|| cmbTipoIdentifacionDoc1.getValue() != null && !cmbTipoIdentifacionDoc1.getValue().isEmpty()) {
			TipoIdentificacion tipoIdentificacionDoc =
					tipoIdentificacao.buscarPorNome(cmbTipoIdentifacionDoc1.getValue());
			if (tipoIdentificacionDoc != null) {
				// The new model holds one element, the first document type's id, and replaces the
				// list loaded by configurarTipoIdenticacionDoc2.
				cmbTipoIdentifacionDoc2.setModel(
						new BindingListModelList(Arrays.asList(tipoIdentificacionDoc.getTipoIdentificacionId()), false));
			}
		}
	}

	/**
	 * Same steps as the other two slots, but a stored id that the service cannot resolve leaves
	 * the combobox text unchanged.
	 */
	private void configurarTipoIdenticacionDoc1() {

		List<TipoIdentificacion> lsTipoIdentificacion = tipoIdentificacao.obtenerTodos();
		BindingListModelList modelTipoIdentificacion = new BindingListModelList(
				lsTipoIdentificacion, true);
		cmbTipoIdentifacionDoc1.setModel(modelTipoIdentificacion);
		if (categoriaDescuento.getTipoIdentificacionDoc1() != null) {
			TipoIdentificacion tipoIdentificacionDoc =
					tipoIdentificacao.obtenerID(categoriaDescuento.getTipoIdentificacionDoc1());
			if (tipoIdentificacionDoc != null) {
				cmbTipoIdentifacionDoc1.setValue(tipoIdentificacionDoc.getDesctipo());
			}
		}
		if (chkExigedocpasajero.isChecked()) {
			rowDocumentoPreSelecionadoDOC1.setVisible(true);
		}else {
			rowDocumentoPreSelecionadoDOC1.setVisible(false);
		}
	}

	/**
	 * Accessors for the two quota rows that mudarCamposCuota and doAfterCompose show or hide.
	 */
	public Row getLinhaLiberarPoltronasQuandoOnibus() {
		return linhaLiberarPoltronasQuandoOnibus;
	}

	public void setLinhaLiberarPoltronasQuandoOnibus(Row linhaLiberarPoltronasQuandoOnibus) {
		this.linhaLiberarPoltronasQuandoOnibus = linhaLiberarPoltronasQuandoOnibus;
	}

	public Row getLinhaAssentosReservados() {
		return linhaAssentosReservados;
	}

	public void setLinhaAssentosReservados(Row linhaAssentosReservados) {
		this.linhaAssentosReservados = linhaAssentosReservados;
	}

	/**
	 * Retorna true caso o controle Desconto Componente Preco
	 * esteja ativado.
	 *
	 * @return Boolean
	 * */
	public Boolean isDescontoComponentePreco() {
		Constante constante = constanteService.buscarPorNomeConstante("DESCONTO_COMPONENTE_PRECO");

		if (constante != null) {
			return Boolean.valueOf(constante.getValorconstante());
		}
		return false;
	}

	/**
	 * Each colour getter returns the URL its TipoPassagemCores constant gives, one per colour
	 * radio.
	 */
	public String getCorLaranja() {
		return TipoPassagemCores.LARANJA.getUrl();
	}

	public String getCorVerde() {
		return TipoPassagemCores.VERDE.getUrl();
	}

	public String getCorVerdeMusgo() {
		return TipoPassagemCores.VERDE_MUSGO.getUrl();
	}

	public String getCorAzul() {
		return TipoPassagemCores.AZUL.getUrl();
	}

	public String getCorAzulMarinho() {
		return TipoPassagemCores.AZUL_MARINHO.getUrl();
	}

	public String getCorAzulPiscina() {
		return TipoPassagemCores.AZUL_PISCINA.getUrl();
	}

	public String getCorBege() {
		return TipoPassagemCores.BEGE.getUrl();
	}

	public String getCorLilas() {
		return TipoPassagemCores.LILAS.getUrl();
	}

	public String getCorMarrom() {
		return TipoPassagemCores.MARROM.getUrl();
	}

	public String getCorRosa() {
		return TipoPassagemCores.ROSA.getUrl();
	}

	public String getCorRosaChoque() {
		return TipoPassagemCores.ROSA_CHOQUE.getUrl();
	}

	public String getCorRoxo() {
		return TipoPassagemCores.ROXO.getUrl();
	}

	/**
	 * Accessors for the address and e-mail checkboxes, whose states are read into the entity on
	 * save.
	 */
	public Checkbox getChkExigeEnderecopasajero() {
		return chkExigeEnderecopasajero;
	}

	public void setChkExigeEnderecopasajero(Checkbox chkExigeEnderecopasajero) {
		this.chkExigeEnderecopasajero = chkExigeEnderecopasajero;
	}

	public Checkbox getChkExigeEmailpasajero() {
		return chkExigeEmailpasajero;
	}

	public void setChkExigeEmailpasajero(Checkbox chkExigeEmailpasajero) {
		this.chkExigeEmailpasajero = chkExigeEmailpasajero;
	}

	/**
	 * True when the logged-in user holds the permission key for issuing only the boarding coupon.
	 */
	public Boolean getConfigEmiteSomenteCupomEmbarque() {
		return UsuarioLogado.getUsuarioLogado()
					.isPermisoClave("COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.CONFIGTIPOPASSAGEM.EMITESOMENTECPEMB");
	}
	/**
	 * Both handlers read the Yes radio, so the open-ticket row is shown only while Yes is checked,
	 * whichever radio was clicked.
	 */
	public void onClick$rdVendeAbertoSi(Event ev) {
		rowComportamentoVendaAberto.setVisible(rdVendeAbertoSi.isChecked());
	}

	public void onClick$rdVendaAbertoNao(Event ev) {
		rowComportamentoVendaAberto.setVisible(rdVendeAbertoSi.isChecked());
	}
	/**
	 * Accessors for the exchange and transfer checkboxes saved into IndPermiteTroca and
	 * IndPermiteTransferencia.
	 */
	public Checkbox getChkPermiteTroca() {
		return chkPermiteTroca;
	}

	public void setChkPermiteTroca(Checkbox chkPermiteTroca) {
		this.chkPermiteTroca = chkPermiteTroca;
	}

	public Checkbox getChkPermiteTransferencia() {
		return chkPermiteTransferencia;
	}

	public void setChkPermiteTransferencia(Checkbox chkPermiteTransferencia) {
		this.chkPermiteTransferencia = chkPermiteTransferencia;
	}

	/**
	 * Accessors for the open-ticket checkboxes; their values are saved only while open sales are
	 * on.
	 */
	public Checkbox getChkCancelaEmAberto() {
		return chkCancelaEmAberto;
	}

	public void setChkCancelaEmAberto(Checkbox chkCancelaEmAberto) {
		this.chkCancelaEmAberto = chkCancelaEmAberto;
	}

	public Checkbox getChkDevolveEmAberto() {
		return chkDevolveEmAberto;
	}

	public void setChkDevolveEmAberto(Checkbox chkDevolveEmAberto) {
		this.chkDevolveEmAberto = chkDevolveEmAberto;
	}

	public Checkbox getChkCancelaEmergencialEmAberto() {
		return chkCancelaEmergencialEmAberto;
	}

	public void setChkCancelaEmergencialEmAberto(Checkbox chkCancelaEmergencialEmAberto) {
		this.chkCancelaEmergencialEmAberto = chkCancelaEmergencialEmAberto;
	}

	public Checkbox getChkTrocaEmAberto() {
		return chkTrocaEmAberto;
	}

	public void setChkTrocaEmAberto(Checkbox chkTrocaEmAberto) {
		this.chkTrocaEmAberto = chkTrocaEmAberto;
	}

	public Checkbox getChkTrocaTiturlidadeEmAberto() {
		return chkTrocaTiturlidadeEmAberto;
	}

	public void setChkTrocaTiturlidadeEmAberto(Checkbox chkTrocaTiturlidadeEmAberto) {
		this.chkTrocaTiturlidadeEmAberto = chkTrocaTiturlidadeEmAberto;
	}

	/**
	 * Accessors for the cancel, refund and emergency-cancel checkboxes, which are saved whether or
	 * not open sales are on.
	 */
	public Checkbox getChkCancela() {
		return chkCancela;
	}

	public void setChkCancela(Checkbox chkCancela) {
		this.chkCancela = chkCancela;
	}

	public Checkbox getChkDevolve() {
		return chkDevolve;
	}

	public void setChkDevolve(Checkbox chkDevolve) {
		this.chkDevolve = chkDevolve;
	}

	public Checkbox getChkCancelaEmergencial() {
		return chkCancelaEmergencial;
	}

	public void setChkCancelaEmergencial(Checkbox chkCancelaEmergencial) {
		this.chkCancelaEmergencial = chkCancelaEmergencial;
	}

	public Checkbox getChkTrocaTiturlidade() {
		return chkTrocaTiturlidade;
	}

	public void setChkTrocaTiturlidade(Checkbox chkTrocaTiturlidade) {
		this.chkTrocaTiturlidade = chkTrocaTiturlidade;
	}

    /**
     * The property name here is chkTipoCategoriaIntegarem, spelled differently from the field, so
     * references through this accessor must use that spelling.
     */
    public Checkbox getChkTipoCategoriaIntegarem() {
        return chkTipoCategoriaInteragem;
    }

    public void setChkTipoCategoriaIntegarem(Checkbox chkTipoCategoriaInteragem) {
        this.chkTipoCategoriaInteragem = chkTipoCategoriaInteragem;
    }

    public Row getRowIdTipoCategoriaIntegarem() {
        return rowIdTipoCategoriaInteragem;
    }

    public void setRowIdTipoCategoriaIntegarem(Row rowIdTipoCategoriaInteragem) {
        this.rowIdTipoCategoriaInteragem = rowIdTipoCategoriaInteragem;
    }

    public Combobox getCmbCategoriasInteragem() {
        return cmbCategoriasInteragem;
    }

    public void setCmbCategoriasInteragem(Combobox cmbCategoriasInteragem) {
        this.cmbCategoriasInteragem = cmbCategoriasInteragem;
    }

    /**
     * Holds every category loaded during setup.
     */
    public List<Categoria> getLsCategoriasInteragem() {
        return lsCategoriasInteragem;
    }

    public void setLsCategoriasInteragem(List<Categoria> lsCategoriasInteragem) {
        this.lsCategoriasInteragem = lsCategoriasInteragem;
    }

    public Categoria getCategoriaInterage() {
        return categoriaInterage;
    }

    public void setCategoriaInterage(Categoria categoriaInterage) {
        this.categoriaInterage = categoriaInterage;
    }

    public Checkbox getChkExigeNumeroFidelidade() {
        return chkExigeNumeroFidelidade;
    }

    public void setChkExigeNumeroFidelidade(Checkbox chkExigeNumeroFidelidade) {
        this.chkExigeNumeroFidelidade = chkExigeNumeroFidelidade;
    }

    /**
     * The list passed in under the "lsTipoOcupacion" window argument.
     */
    public List<TipoOcupacion> getLsTipoOcupacion() {
        return lsTipoOcupacion;
    }

    public void setLsTipoOcupacion(List<TipoOcupacion> lsTipoOcupacion) {
        this.lsTipoOcupacion = lsTipoOcupacion;
    }

    public Row getRowIdTipoOcupacao() {
        return rowIdTipoOcupacao;
    }

    public void setRowIdTipoOcupacao(Row rowIdTipoOcupacao) {
        this.rowIdTipoOcupacao = rowIdTipoOcupacao;
    }

    /**
     * Returns the type loaded from the entity; edits made through cmbOcupacion do not change this
     * field.
     */
    public TipoOcupacion getTipoOcupacion() {
        return tipoOcupacion;
    }

    public void setTipoOcupacion(TipoOcupacion tipoOcupacion) {
        this.tipoOcupacion = tipoOcupacion;
    }
}
