/*
 * Keeps one process-wide list of enabled Modulo flags that switch client-specific behaviour on.
 * Flags are loaded through addModulo, either as enum values or as names, cleared with
 * borrarPermisos, and then queried with siTienesAcceso or rendered as "name=true/false" text by
 * paramModulo. Callers reach the list through the instance from getInstance, so they all share the
 * same flags. Loading must happen before queries, because a flag that was never added reads as
 * disabled.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Cliente {

	/**
	 * The string overloads match constant names exactly and case-sensitively through valueOf, so
	 * renaming a constant breaks any stored configuration that uses the old name.
	 */
	public static enum Modulo {
		ReporteCorteCajaOrdenCompra,
		NoChequeFolioPreimpresos,
		Estoque,
		ImprimeMotivoCancelamentoVazio,
		UsaLevante,
		DesabilitarInformarUsuarioSenha,
		ReporteCorteAgenciaCentral,
		ReporteFechamentoCaixa,
		NoSeleccionaViajeRedondoAbiertoAutomatico,
		ValidaCotaServicio,
		DatosPasajerosPuedenSerIgualesVenta,
		HabilitaOrigenDestinoServicoTrocaPassagemTelefone,
		AceptaPenalizacionTransferencia,
		AceptaDevolucionTransferencia,
		NoEjibeValorCajaCorte,
		DesabilitarPassagemVencida,
		ProhibirTransferenciaCambioPasajeDespuesSalida ,
		ProhibirCancelacionOtroPuntoVenta,
		SeguroOpcional,
		ImprimeBoletoCambioPasajeTelefonico,
		OrdemCompraNaoPodeSerDevolvida,
		TrocaComDesconto,
		ReporteConsumoBoleto,
		EdicionEntradaTarjetaViaje,
		ValidaFecCaducidad,
		OrdenColunaAgenciaCentral,
		ValidaContrasenaComplejidad,
		ValidaEsSoloEfectivoPagoBoletoAbierto,
		CadastraBoletoCorreoTelefono,
		PagamentoSitef,
		CamposObrigatoriosDesconto,
		CadastroAutomaticoCondutorGuarda,
		OrigemAoEditarMapaViagemBusCondutorGuarda,
		EditarMultiplosServicos,
		ECF,
		SelecionarOrigemImpressaoMapaViagem,
		SelecionarPoltronasOcupadasComoDefault,
		MostrarCodigoSecretaria,
		AceitaDevolucaoTrocoPagamentoBoletoAberto,
	    ValidaCamposSPEDSintegra,
		NomeRGObrigatorios,
		ImagenAutobusSerraVerde,
	    ExcluiArquivosLogAntigos,
	    DevolucionContingencia,
	    TransferenciaApenasMesmoOrgaoConcedente,
	    TipoDocPasajeroEditable,
	    PermiteCorridaExtraSimilarFechaAnterior,
	    PagamentoRioCard,
	    PantallaImpRemotaAgenciaCentral,
		MeioPagamentoEcfDeprecated,
	    NaoPermissaoCancelarPassagemParaAgencia,
	    MsgBuscarCorridaAgenciaBloqueada,
		VendaManualEmPe,
	    ValidaSoloPrimerLogin,
	    ValidaInvercionVentaOtros,
	    RelatorioContaCorrenteDetallado,
	    ValidaBoletoAnterior,
	    FiltrarPorOrgaoConcedente,
	    	ImpressaoPassagemParametrizavel,
	    	ValidaFolioAidf,
	    	ValidaAidfUF,
	    	ImprimeRetiradaPassagem,
	    	ImprimeCupomEmbarqueNaoFiscal,
	    	ImprimeMultaANTT,
		    PermitirAlterarClasseOnConfirmacionAbierto,
		    SelecionarContaCorrente,
		    MudancaFocoCampoHora,
		    PermitirAlterarHorarioComPoltronasOcupadas,
		    NoEjibeBtnF3F7F11FrmConfirmVenta,
		    MiTablaBoletosPagoNoNumFidelidad,
		    NoTrocaTipoPasajeMarcacionAbierto,
		    FrmTransfBolRemoveTxtServicioAsientoFechaChkQuedadoMtvTransfAddLocalizador,
		    EditClienteDuringVenda,
		    FrmTarjetaViajeLimitarEditCondutorGuardaNroCoche,
		    CamposOrigenDestinoNaoObrigatoriosImpressaoPassagem,
		    ValidaIdenticaficacaoRetiradaPassagem,
		    ImprimeDescontoConvenioValor,
		    ImprimeComprovanteCartaoImpressoraTermica,
		    FrmInformaParamConsultaInabilitaCampoServicio,
		    ImpressaoFichaIdentificacaoARTESP,
		    GenerarCajaSegundaViaImpressa,
		    NaoPermiteImpressaoAcrescimoNoCupomFiscal,
		    NaoCobraDiferecaMaiorMenor,
		    ServicioEnBlancoCmbEmpEnabledFrmTransfTelef,
		    CambioTelefTodasEmpresas,
		    ImprimirGratuidade,
		    ControlarEfetivo,
			RelatorioFechamentoUmDia,
			BotoesPerfilPesquisaServicos,
			ConsultaCorridasAnterioresNaoImprime,
			ConsiderarSeguroOpcionalPreco,
			AsientoSecuencial, 
			TelefonoObligSoloUnPasagero,
			PausarImpressaoSempre,
			CamposVentaTrem,
			SemSeguroPadrao,
			HabilitaApenasUmaFormaPagamento,
			SempreGeraDifMenorTransferenciaIndependeteDaClasse,
			PermiteVendaSeguroOpcionalSemImpressoraConfigurada,
			AjustaSaltoReunidas,
			ImprimePenalizacionComprovanteDevolucion,
			ImprimeCupomEmbarqueTermicaANTT,
			ValidaLayoutSeguroOpcional,
			ImprimeGratuidadeDuasManeiras,
			ImprimeDuasViasTransferencia,
			CambioInfoExtra,
			ValidaBoletoATransferirMesmoValor,
			NotificacionCancelacionCortesia,
			MapaViajeRutaInternacionalDetallado,
			ExibirIdAidfConsulta,
			MostrarNumAgencia,
			NumeroFechamentoSeqAsesor,
			usarCveImpressaoECF,
			SempreImprimeCupomEmbarqueNaoFiscal,
			EmbarqueDesembarqueEsquemaCorrida,
			PermiteMaisDeUmaFormaPagtoVendaCallCenter,
			MostrarSerieImpressaoGratuidade,
			EjibeNumAutobus,
			NoValidacionVentaTarjetaManual,
			ObligaUsuarioEstoqueVendaManual,
			ImprimeDuasViasRemarcacao,
			ImprimeMensagemEstadoUFOrigem,
			ReservaSomenteComImpressora,
            /**
             * Still resolvable by name, so configurations listing it keep loading.
             */
            @Deprecated
			ImprimeGratuidadeBoletoComum,

            @Deprecated
			EmpresasDiferenteLiberadosTarjeta,
			ValidaBoletoCorreoTelefono,
			usarCveCupomFiscal,
			usarPrefixoLinha,
			MostrarNumNombAgencia,
			PermiteVendaManualECFTodosEstados,
			OcultarTipoViagemCupomFiscal,
			OcultarCPFCNPJCupomFiscal,
			RetirarBoletosNaoEmbarcados,
			PermiteEstoqueInformatizadoVendaAgencia,
			NaoValidarFormaPagamentoEmpresasDiferentesMesmoCarrinho,
			ConfirmaPassagemAbertaAposEntrega,
			usarCPFNumeroFidelidade,
			ImprimeVoucherImpressaoPosteriorFirma,
			ConsideraEmpresaId_22_as_4_relatorioMD,
			
			UnicaCobrancaCartaoParaEmpresasDiferentes,
			
			SepararReceitasCreditoDebitoContaCorrente,
			DesabilitaSegundaViaCCD,
			LayoutCupomEmbarqueMenor,
			PermiteFidelidadeEmCorridaExtra,
			ListaPassageirosLinhaInternacional,
			ImprimeComprovanteCartaoEmpresaCorrida,
			GerarQRCodeCupomEmbarque,
			NaoPesquisaParadaPorId,
			Imprime2ViaBPeImpressaoPosterior,
			ImprimeTarifaPromocionalAlias,
			ImprimeViagemExtra,
			ImprimirRelatorioMatricialLogo,
			IsTxEmbarqueImpressaEmQrcode,
			BloqueiaImpressaoComprovanteCancelamento,
			UsaTodosTiposIdentificacao,
			UsaRelatorioMapaViagemInternacionalTipo2,
			UsaExclusivamenteLeitorCheckinAutomatico,
			ExibirEstoquePorPuloSequencia,
			NaoExibirTelefoneDocumentoMapaViagem;
	}

	/**
	 * An ArrayList, so adding the same flag twice stores it twice; contains still just answers
	 * true, but the log lists that flag twice.
	 */
	private List<Modulo> modulosDisponiveis = new ArrayList<>(0);
	private static Cliente INSTANCIA;
	private static Logger log = LoggerFactory.getLogger(Cliente.class);

	/**
	 * Created on the first call and reused afterwards; this instance holds the list that every
	 * access check reads.
	 */
	public static Cliente getInstance() {
		if (INSTANCIA == null) {
			INSTANCIA = new Cliente();
		}
		return INSTANCIA;
	}

	public void addModulo(Modulo modulo) {
		modulosDisponiveis.add(modulo);
	}

	/**
	 * Unknown names are ignored silently: valueOf throws IllegalArgumentException, or
	 * NullPointerException for null, and the catch drops it, so "estoque" adds nothing while
	 * "Estoque" adds Estoque.
	 */
	public void addModulo(String modulo) {
		try {
			Modulo m = Modulo.valueOf(modulo);
			// valueOf either returns a constant or throws, so this branch runs for every name it
			// accepts.
			if (m != null) {
				modulosDisponiveis.add(m);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Empties the list, so every flag reads as disabled until it is added again.
	 */
	public void borrarPermisos() {
		this.modulosDisponiveis.clear();
	}

	/**
	 * Linear search over the list; true only after the flag was added and not cleared since.
	 */
	public boolean siTienesAcceso(Modulo modulo) {
		return modulosDisponiveis.contains(modulo);
	}
	
	/**
	 * Logs each stored flag in insertion order between two identical banner lines, duplicates
	 * included.
	 */
	public void logarTodosCustoms() {
		log.info("----------- TODOS OS CUSTOMS DO CLIENTE -------------------");
		for(Modulo m : modulosDisponiveis) {
			log.info(m.name());
		}
		log.info("----------- TODOS OS CUSTOMS DO CLIENTE -------------------");
	}

	/**
	 * Unlike the string form of addModulo, nothing is caught here: an unknown name makes valueOf
	 * throw IllegalArgumentException to the caller instead of returning false.
	 */
	public boolean siTienesAcceso(String modulo) {
		Modulo m = Modulo.valueOf(modulo);
		if (m != null) {
			return modulosDisponiveis.contains(m);
		}
		return false;
	}

	/**
	 * Builds a key=value line from the name with its first letter lowercased and whether the flag
	 * is enabled: ECF enabled gives "eCF=true", and ValidaFecCaducidad disabled gives
	 * "validaFecCaducidad=false".
	 */
	public String paramModulo(Modulo modulo) {
		String retorno = null;
		Boolean tienesAcceso = this.siTienesAcceso(modulo);
		StringBuffer moduloDesc = new StringBuffer(modulo.toString());
		// Replaces only the first character; the enum does not override toString, so the text is
		// the constant name and the rest keeps its capitals.
		moduloDesc.replace(0, 1, modulo.toString().substring(0, 1).toLowerCase());

		// Boolean.toString yields lowercase "true" or "false".
		retorno = moduloDesc.toString() + "=" + tienesAcceso.toString();
		return retorno;
	}
}
