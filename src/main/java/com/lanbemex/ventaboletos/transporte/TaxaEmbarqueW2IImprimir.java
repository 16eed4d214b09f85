/*
 * Holds the data for printing one boarding-fee ticket linked to a passage ticket: company, route,
 * line, passenger, fare and validity fields, stored as given and returned by plain getters. Most
 * values are Strings that arrive already formatted. Two members add logic:
 * getIndBloqueiaImpressaoTaxaEmbarque reports an unset flag as false, and toString builds a
 * one-line summary from five fields. No constructor is declared, so only the implicit no-argument
 * one exists and every field starts null.
 */
package com.lanbemex.ventaboletos.transporte;

public class TaxaEmbarqueW2IImprimir{
		
		/**
		 * empresaId is an Integer, so it stays null until set and must be checked before unboxing.
		 */
		private Integer	empresaId;
		private String	indicativoReimpressao;
		private String 	valorBilheteEmbarque;
		/**
		 * Fields ending in Formatado hold text as passed in; nothing here formats them.
		 */
		private String 	cpfPassageiroFormatado;
		private String 	dataHoraViagem;
		private String 	dataNascimento;
		private String 	codigoConcessionaria;
		private String  codigoTerminal;
		private String  orgaoRegulador;
		/**
		 * Origin and destination each have a code and a name set separately; nothing keeps each
		 * pair in step.
		 */
		private String 	codigoOrigem;
		private String 	nomeOrigem;
		private String  codigoDestino;
		private String  nomeDestino;
		private String  codigoLinha;
		private String  nomeLinha;
		private String	nomePassageiro;
		private	String 	rgPassageiroFormatado;
		/**
		 * The two ticket numbers are distinct values; toString labels them Numero_Bilhete_Passagem
		 * and Num Taxa.
		 */
		private String  numeroBilhetePassagem;
		private String numeroBilheteEmbarque;
		private String distanciaPercurso;
		private String nomeAbreviadoTarifa;
		private	String 	dataInicioVigencia;
		private	String 	dataFimVigencia;
		private String  nomeEmpresa;
		private String tipoTaxaEmbarque;
		/**
		 * Boolean wrapper, so it can be null in storage; the getter reports null as false.
		 */
		private Boolean indBloqueiaImpressaoTaxaEmbarque;
		
		
		/**
		 * Validity start and end are separate strings; no ordering between them is checked.
		 */
		public String getDataInicioVigencia() {
			return dataInicioVigencia;
		}
		public void setDataInicioVigencia(String dataInicioVigencia) {
			this.dataInicioVigencia = dataInicioVigencia;
		}
		public String getDataFimVigencia() {
			return dataFimVigencia;
		}
		public void setDataFimVigencia(String dataFimVigencia) {
			this.dataFimVigencia = dataFimVigencia;
		}
		public String getCodigoConcessionaria() {
			return codigoConcessionaria;
		}
		public void setCodigoConcessionaria(String codigoConcessionaria) {
			this.codigoConcessionaria = codigoConcessionaria;
		}
		public String getCodigoTerminal() {
			return codigoTerminal;
		}
		public void setCodigoTerminal(String codigoTerminal) {
			this.codigoTerminal = codigoTerminal;
		}
		public String getOrgaoRegulador() {
			return orgaoRegulador;
		}
		public void setOrgaoRegulador(String orgaoRegulador) {
			this.orgaoRegulador = orgaoRegulador;
		}
		
		public Integer getEmpresaId() {
			return empresaId;
		}
		public void setEmpresaId(Integer empresaId) {
			this.empresaId = empresaId;
		}
		public String getCodigoOrigem() {
			return codigoOrigem;
		}
		public void setCodigoOrigem(String codigoOrigem) {
			this.codigoOrigem = codigoOrigem;
		}
		public String getNomeOrigem() {
			return nomeOrigem;
		}
		public void setNomeOrigem(String nomeOrigem) {
			this.nomeOrigem = nomeOrigem;
		}
		public String getCodigoDestino() {
			return codigoDestino;
		}
		public void setCodigoDestino(String codigoDestino) {
			this.codigoDestino = codigoDestino;
		}
		public String getNomeDestino() {
			return nomeDestino;
		}
		public void setNomeDestino(String nomeDestino) {
			this.nomeDestino = nomeDestino;
		}
		public String getCodigoLinha() {
			return codigoLinha;
		}
		public void setCodigoLinha(String codigoLinha) {
			this.codigoLinha = codigoLinha;
		}
		public String getNomeLinha() {
			return nomeLinha;
		}
		public void setNomeLinha(String nomeLinha) {
			this.nomeLinha = nomeLinha;
		}
		public String getNomePassageiro() {
			return nomePassageiro;
		}
		public void setNomePassageiro(String nomePassageiro) {
			this.nomePassageiro = nomePassageiro;
		}
		public String getCpfPassageiroFormatado() {
			return cpfPassageiroFormatado;
		}
		public void setCpfPassageiroFormatado(String cpfPassageiroFormatado) {
			this.cpfPassageiroFormatado = cpfPassageiroFormatado;
		}
		public String getDataNascimento() {
			return dataNascimento;
		}
		public void setDataNascimento(String dataNascimento) {
			this.dataNascimento = dataNascimento;
		}
		
		public String getRgPassageiroFormatado() {
			return rgPassageiroFormatado;
		}
		public void setRgPassageiroFormatado(String rgPassageiroFormatado) {
			this.rgPassageiroFormatado = rgPassageiroFormatado;
		}
		public String getDataHoraViagem() {
			return dataHoraViagem;
		}
		public void setDataHoraViagem(String dataHoraViagem) {
			this.dataHoraViagem = dataHoraViagem;
		}
		public String getNumeroBilhetePassagem() {
			return numeroBilhetePassagem;
		}
		public void setNumeroBilhetePassagem(String numeroBilhetePassagem) {
			this.numeroBilhetePassagem = numeroBilhetePassagem;
		}
		public String getNumeroBilheteEmbarque() {
			return numeroBilheteEmbarque;
		}
		public void setNumeroBilheteEmbarque(String numeroBilheteEmbarque) {
			this.numeroBilheteEmbarque = numeroBilheteEmbarque;
		}
		
		public String getValorBilheteEmbarque() {
			return valorBilheteEmbarque;
		}
		public void setValorBilheteEmbarque(String valorBilheteEmbarque) {
			this.valorBilheteEmbarque = valorBilheteEmbarque;
		}
		public String getDistanciaPercurso() {
			// distanciaPercurso is text, so any unit or rounding comes from the caller.
			return distanciaPercurso;
		}
		public void setDistanciaPercurso(String distanciaPercurso) {
			this.distanciaPercurso = distanciaPercurso;
		}
		/**
		 * indicativoReimpressao is a string, unlike the Boolean indBloqueiaImpressaoTaxaEmbarque,
		 * so its values are set by the caller.
		 */
		public String getIndicativoReimpressao() {
			return indicativoReimpressao;
		}
		public void setIndicativoReimpressao(String indicativoReimpressao) {
			this.indicativoReimpressao = indicativoReimpressao;
		}
		public String getNomeAbreviadoTarifa() {
			return nomeAbreviadoTarifa;
		}
		public void setNomeAbreviadoTarifa(String nomeAbreviadoTarifa) {
			this.nomeAbreviadoTarifa = nomeAbreviadoTarifa;
		}
		public String getNomeEmpresa() {
			return nomeEmpresa;
		}
		public void setNomeEmpresa(String nomeEmpresa) {
			this.nomeEmpresa = nomeEmpresa;
		}
		/**
		 * tipoTaxaEmbarque is a free string; this class defines no allowed values for it.
		 */
		public String getTipoTaxaEmbarque() {
			return tipoTaxaEmbarque;
		}
		public void setTipoTaxaEmbarque(String tipoTaxaEmbarque) {
			this.tipoTaxaEmbarque = tipoTaxaEmbarque;
		}

		/**
		 * Maps null to false: with no setter call, or after
		 * setIndBloqueiaImpressaoTaxaEmbarque(null), this returns false, while TRUE passes through
		 * unchanged, so callers can test the result without a null check.
		 */
		public Boolean getIndBloqueiaImpressaoTaxaEmbarque() {
			return this.indBloqueiaImpressaoTaxaEmbarque == null ? false : this.indBloqueiaImpressaoTaxaEmbarque;
		}
		public void setIndBloqueiaImpressaoTaxaEmbarque(Boolean indBloqueiaImpressaoTaxaEmbarque) {
			this.indBloqueiaImpressaoTaxaEmbarque = indBloqueiaImpressaoTaxaEmbarque;
		}
		
		
		/**
		 * Appends five labelled fields with no separators and puts valorBilheteEmbarque right
		 * after codigoOrigem; for example numeroBilheteEmbarque 10, codigoOrigem 3, value 5.00,
		 * passage 7 and name X give "Num Taxa: 10Origem: 35.00Numero_Bilhete_Passagem: 7Nome
		 * Passageiro: X". Fields never set print as null.
		 */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("Num Taxa: ").append(numeroBilheteEmbarque);
			sb.append("Origem: ").append(codigoOrigem).append(valorBilheteEmbarque);
			sb.append("Numero_Bilhete_Passagem: ").append(numeroBilhetePassagem);
			sb.append("Nome Passageiro: ").append(nomePassageiro);
			return sb.toString();
		}
		
}
