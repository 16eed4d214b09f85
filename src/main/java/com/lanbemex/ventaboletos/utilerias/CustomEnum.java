/*
 * Lists the Custom setting keys the application knows; each constant carries its database key,
 * which toString returns. At startup ApplicationProperties walks all constants and inserts a
 * record for any key not yet stored, taking the value from application.properties or else false.
 * Settings are read later by the same string.
 */
package com.lanbemex.ventaboletos.utilerias;

public enum CustomEnum {
	/**
	 * Changing a key string makes startup insert a new record under the new key, and this enum no
	 * longer reads any record under the old one.
	 */
	MOSTRAR_EQUIVALENCIA("equivalencia.mostrar"),
	EMPRESA_OBRIGATORIA("empresa.obrigatoria"),
	/**
	 * An inserted false reads as disabled under every isCustomHabilitado overload, since they
	 * compare with 1 or true.
	 */
	GERAR_CAMPO_EQUIVALENCIA_CORRIDA("corrida.gerarCampoEquivalencia"),
	EXIBIR_DIVISION_CONFIGURACION_CORRIDA("esquemaOperacional.configuracionCorrida.exibeDivision"),
	EXHIBIR_CUENTA_CONTABLE_TIPOS_EVENTOS("eventosExtras.tiposEventos.exhibirCuentaContable"),
	EXHIBIR_EXCEPCIONES_TRAMO_KM("tramos.exhibirExcepcionesTramoKm"),
	GENERAR_TARIFAS_AUTOMATICA("tarifa.generarTarifasAutomatica"),
	GENERAR_ROTINA_FOLIOS("no.cheque.folio"),
	HABILITAR_PRICING_CATEGORIA("pricing.categoria.habilitar"),
	RUTA_CON_MAS_DE_UNA_CLASE("ruta.masdeunaclase"),
	DIAGRAMA_AUTOBUS_DOS_PESTANA("diagramaautobus.dospestana"),
	CONTRASENA_VALIDA_COMPLEJIDAD("contrasena.validaComplejidad"),
	HABILITAR_CUSTOM_SEQUENCE("custom.sequence"),
	INTEGRACION_TOTVS("integracion.totvs"),
	INTEGRACION_AG("integracion.AG"),
	INTEGRACION_AGWS("integracion.agws"),
	INTEGRACION_RIOCARD("integracion.riocard"),
	DIAGRAMA_AUTOBUS_TREM("layoutdiagramaautobus.trem"),
	VALIDA_ESTADO_NO_NOME_LOCALIDADE("validaEstadoNomeLocalidade"),
	PODE_EDITAR_CLIENTE_FIDELIDADE("podeEditarClienteFidelidade"),
	VALIDA_SOBREPOSICAO_VIGENCIA("validaSobreposicaoVigencia"),
	USA_CPF_COMO_FIDELIDADE("usaCPFComoFidelidade"),
	USA_PADRAO_PRICING_TIPO_PASSAGEM_PET("usaPadroPricingEspecificoTipoPassagemPET"),
	EXIBE_TPP("exibeTpp"),
	COD_ANTT_NAO_OBRIGATORIO("codAnttNaoObrigatorio"),
	ARTESP_PEDAGIO_IDA_VOLTA_DIV_POR2("artespPedagioIdaVoltaDivPor2"),
	CALCULO_PEAJE_REUNIDAS_ANTT("calculoPeajeReunidasANTT"),
	/**
	 * Read by maxSizeNumCorrida as an integer, so an inserted false fails to parse and yields -1.
	 */
	MAX_SIZE_NUM_CORRIDA("maxSizeNumCorrida"),
	CRIAR_TARIFA_APENAS_TRECHO_VENDIDO("criarTarifaApenasTrechoVendido"),
	EXIBIR_ESTACAO_CADASTRO_USUARIO("exibirEstacaoCadastroUsuario"),
	UTILLIZA_CARTAO_LIBERCARD("utilizaLibercard"),
	VALIDA_CONTA_CORRENTE_EMPESA_PTOVTA("puntoVenta.validaCtaCteEmpresa"),
	IS_DATASOURCE_COMISSAO_BANCO_PRODUCAO("datasource.conferencia.comissao"),
	IS_PERMITE_VARIAS_IMPRESSORAS_MESMA_EMPRESA("permiteVariasImpressorasMesmaEmpresa"),
	IS_FORMAPAGO_PRICING_INATIVO("formaPagoPricingInativo"),
	EXIBIR_PUNTO_VENTA_CADASTRO_AIDF("exibirPuntoVentaCadastroAIDF"),
	IS_PUNTOVENTA_CADASTRO_AIDF_OBRIGATORIO("isPuntoVentaCadastroAIDFObrigatorio"),
	ENDERECO_CLIENTE_OBRIGATORIO("cliente.enderecoObrigatorio"),
	IS_PERMITE_LAYOUT_INTERNACIONAL("permiteLayoutInternacional"),
	RELATORIO_TAXAS_LINHA_TXT_DOWNLOAD_VISIBLE("taxasLinhaTxtDownloadVisible"),
	IS_PERMITE_CALCULO_COMISSAO_PERIODO("permiteCalculoComissaoPeriodo"),
	IS_INCLUI_TIPO_PAGAMENTO_TURISMO_BGM("incluiTipoPagamentoTurismoBGM"),
	IS_GERAR_TRECHO_AUTOMATICO_DEFAULT_NAO("gerarTrechoAutomaticoDefaultNao"),
	IS_VALIDA_DOCUMENTACAO_MONITRIP("validaDocumentacaoMonitrip"),
	IS_RECEITA_DESPESAS_COMPORTE("isReceitasDespesasComporte"),
	IS_RECEITA_DESPESAS_OURO_PRATA("isReceitasDespesasOuroPrata"),
	IS_COD_RECEITA_FIXO_BGM("isCodReceitaFixoBgm"),
	HABILITAR_EXCLUIR_SEQUENCIA_LINHA("habilitarExcluirSequenciaLinha"),
	IS_TAXA_EMBARQUE_IMPRESSA_QRCODE("isTxEmbarqueImpressaEmQrcode"),
	IS_DESCONSIDERA_CLIENTE_NA_BASE("isDesconsideraClienteNaBase"),
	IS_HABILITA_IE_DESCENTRALIZADA("isHabilitaIEDescentralizada"),
	IS_VALIDAR_CONSTANTE_REMESSA("isValidarConstanteRemessa"),
	IS_DESABILITA_USUARIO_ADMINISTRADORES_PERFIL("dasabilitaUsuarioAdministradoresPerfil"),
	INTEGRACION_SAFER("integracion.safer"),
	VALIDA_ESTOQUE_SIMPLIFICADO("MODCLI_ValidaEstoqueSimplificado"),
	IS_VENDA_SAFTAO("isVendaSaftao"),
	USA_BLOQUEIO_TRECHO_CONEXAO("usaBloqueioTrechoConexao"),
	IS_PERMITE_ALTERAR_HORARIO_CORRIDA_COM_VENDAS("isPermiteAlterarHorarioCorridaComVendas"),
	JUROS_PUNTO_VENTA("JUROS_PUNTO_VENTA"),
	IS_ASISTENCIA_DE_VIAJE("isAsistenciaDeViaje");
	

	/**
	 * Also returned by toString, so ApplicationProperties gets the stored key through
	 * customEnum.toString().
	 */
	private String descricao;

	private CustomEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public String toString() {
		// Returning the key instead of the constant name means MAX_SIZE_NUM_CORRIDA prints as
		// maxSizeNumCorrida; valueOf still expects the constant name.
		return descricao;
	}
}
