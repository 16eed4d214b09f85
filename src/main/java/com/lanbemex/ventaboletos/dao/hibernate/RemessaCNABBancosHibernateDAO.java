/*
 * Turns the open boletos of one empresa into bank remittance file models for eight layouts, stamps
 * them with their remessa number, and marks boletos settled from return data. Each remessa method
 * builds a SELECT whose columns are read by position and appends the shared joins and filters from
 * writeFROMClause. It binds empresaId, and the date range only when both dates are given, then
 * walks the rows in FECMODIF order into the header, title and footer objects of an ArquivoRemessa
 * and names the file. The remessa number is derived from COUNT_REMESSA in every query, and only
 * atualizaRemessa advances it. It must therefore run after a file is accepted, or the next call
 * reuses the number and, without reenviar, selects the same boletos again. The lookup and quitar
 * methods serve the return side: they find a boleto by nosso número or id and mark it settled over
 * the session's JDBC connection.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.ArquivoRemessaItemInteface;
import com.lanbemex.ventaboletos.blocos.DetalheMulta;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;
import com.lanbemex.ventaboletos.blocos.bancobrasil.ArquivoRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.CabecalhoLoteRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.CabecalhoRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.DetalheObrigatorioDadosPagadorBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.DetalheObrigatorioDadosTitulosBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.RodapeRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.RodapeRemessaLoteBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bradesco.ArquivoRemessaBradesco;
import com.lanbemex.ventaboletos.blocos.bradesco.CabecalhoRemessaBradesco;
import com.lanbemex.ventaboletos.blocos.bradesco.DetalheObrigatorioBradesco;
import com.lanbemex.ventaboletos.blocos.caixa.ArquivoRemessaCaixa;
import com.lanbemex.ventaboletos.blocos.caixa.CabecalhoRemessaCaixa;
import com.lanbemex.ventaboletos.blocos.caixa.DetalheObrigatorioCaixa;
import com.lanbemex.ventaboletos.blocos.itau.ArquivoRemessaItau;
import com.lanbemex.ventaboletos.blocos.itau.CabecalhoRemessaItau;
import com.lanbemex.ventaboletos.blocos.itau.DetalheObrigatorioItau;
import com.lanbemex.ventaboletos.blocos.mercantil.ArquivoRemessaMercantil;
import com.lanbemex.ventaboletos.blocos.mercantil.CabecalhoRemessaMercantil;
import com.lanbemex.ventaboletos.blocos.mercantil.DetalheObrigatorioMercantil;
import com.lanbemex.ventaboletos.blocos.safra.ArquivoRemessaSafra;
import com.lanbemex.ventaboletos.blocos.safra.CabecalhoRemessaSafra;
import com.lanbemex.ventaboletos.blocos.safra.DetalheObrigatorioSafra;
import com.lanbemex.ventaboletos.blocos.safra.RodapeRemessaSafra;
import com.lanbemex.ventaboletos.blocos.santander.ArquivoRemessaSantander;
import com.lanbemex.ventaboletos.blocos.santander.CabecalhoRemessaSantander;
import com.lanbemex.ventaboletos.blocos.santander.DetalheObrigatorioSantander;
import com.lanbemex.ventaboletos.blocos.sicoob.ArquivoRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.CabecalhoLoteRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.CabecalhoRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.DetalheObrigatorioDadosPagadorSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.DetalheObrigatorioSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.RodapeRemessaLoteSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.RodapeRemessaSicoob;
import com.lanbemex.ventaboletos.dao.RemessaCNABBancosDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;
import com.lanbemex.ventaboletos.entidad.FechamentoCntcorrente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enuns.Aceite;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;
import com.lanbemex.ventaboletos.exception.ValidacaoRemessaException;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.BooleanType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.zkoss.util.resource.Labels;

/**
 * Builds the CNAB remessa files for each bank from the open boletos of one empresa, and records
 * remessa numbers and settlements back in FECHAMENTO_BOLETO. Every remessa method reads its SQL
 * result by column position, so reordering the SELECT list shifts every tupla index that follows.
 */
@SuppressWarnings("unchecked")
@Repository("remessaCNABBancosDAO")
public class RemessaCNABBancosHibernateDAO extends GenericHibernateDAO<FechamentoBoleto, Long>
		implements RemessaCNABBancosDAO {

	/**
	 * Regex for one or more non-digit characters. Used with replaceAll and an empty replacement,
	 * it keeps only the digits of a document number. The Bradesco, Santander, Mercantil and Caixa
	 * methods use it. The Itaú, Banco do Brasil and Sicoob paths copy the point of sale document
	 * as stored.
	 */
	private static final String NUMERAIS = "[^0-9]+";

	/**
	 * Named parameter names. They must match the :dataDe, :dataAte and :empresaId placeholders
	 * written by writeFROMClause, or binding them fails.
	 */
	private static final String DATA_ATE = "dataAte";

	private static final String DATA_DE = "dataDe";

	private static final String EMPRESA_ID = "empresaId";

	/**
	 * Eight zeros. Prepending this and keeping the rightmost 8 characters pads a CEP to 8 digits,
	 * and the same string is the fallback when the CEP column is null.
	 */
	private static final String ZERO_ESQUERDA = "00000000";

	/**
	 * Receives the error lines for rows skipped over a malformed nosso número and for failed multa
	 * records in the Itaú layout.
	 */
	private static final Logger log = Logger.getLogger(RemessaCNABBancosHibernateDAO.class);

	/**
	 * Spring injects the session factory bean named "sessionFactory" and passes it to the
	 * inherited setter. Every getSession call in this class depends on that wiring.
	 */
	@Autowired
	public RemessaCNABBancosHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public String findBanco(Empresa empresa) {
		StringBuilder sb = new StringBuilder();
		// DISTINCT collapses several active parameter rows that share one bank code into a single
		// row. When codes differ, there is no ORDER BY, so which code comes first is not fixed.
		sb.append("SELECT DISTINCT fp.BOLETO_BANCO_COD ");
		sb.append("FROM ");
		sb.append("FECHAMENTO_PARAMGERAL fp ");
		sb.append("WHERE fp.activo = 1 AND ");

		sb.append("fp.EMPRESA_ID = " + empresa.getEmpresaId());

		Query query = getSession().createSQLQuery(sb.toString());
		// Returns the first bank code found. An empresa with no active FECHAMENTO_PARAMGERAL row
		// makes get(0) throw.
		return (String) query.list().get(0);
	}

	/**
	 * Groups titles into file items by COD_EMP_BANCO. Each change of company code between
	 * consecutive rows opens a new header, item and default footer, so one call can yield several
	 * groups. Any ValidacaoRemessaException thrown for payer data ends the whole call, and no
	 * partial file is returned.
	 */
	@Override
	public ArquivoRemessa remessaBradesco(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar)
			throws Exception {

		// pegar info para preencher cabeçalho remessa
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append("fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		// idRemessa is the stored counter plus one. With no counter yet, the first remessa is 1.
		sb.append("(NVL(fp.COUNT_REMESSA, 0) + 1)  AS \"idRemessa\", "); // idRemessa campo calculado

		// Columns 2 to 7 come from FECHAMENTO_PARAMGERAL, so they hold the same agencia, conta,
		// digit and carteira on every row of one parameter row.
		sb.append("fp.COD_EMP_BANCO AS \"codEmpresaBanco\", ");
		sb.append("emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		sb.append("fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append("fp.BOLETO_BANCO_CONTA AS \"conta\", ");
		sb.append("fp.BOLETO_BANCO_CONTA_DIGITO AS \"dac\", ");
		sb.append("fp.BOLETO_BANCO_CARTEIRA AS \"carteira\", ");

		sb.append("fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append("fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append("fb.VALORDOCUMENTO AS \"valor\", ");
		// Columns 11, 13 and 14 are SQL literals. They reach the detail only when the custom
		// validation property is on. Otherwise the same literal values are set in Java.
		sb.append("'01' AS \"especieTitulo\", ");
		sb.append("fb.FECDOCUMENTO AS \"dataEmissao\", ");
		sb.append("'00' AS \"instrucao1\", ");
		sb.append("'00' AS \"instrucao2\", ");
		sb.append("fb.MORA AS \"valorAtraso\", ");
		sb.append("fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append("fb.DEDUCOES AS \"valorAbatimento\", ");

		sb.append("'cnpj' as \"tipoInscricaoPagador\", ");
		sb.append("pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append("pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		// This is Oracle || concatenation, where a null operand counts as empty text. A missing
		// plaza, city or state therefore still gives a string, such as "Rua X, 10, , , ".
		sb.append("pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO || ', ' ||  pl.NOMBPLAZA || ', ' || ci.NOMBCIUDAD  "
				+ "|| ', ' || es.NOMBESTADO AS \"enderecoCompletoPagador\", ");
		sb.append("pv.CODPOSTAL AS \"cepPagador\", ");

		// NVL turns a missing percentage into 0, so columns 23 and 24 always come back as numbers.
		// The multa cast further down depends on that.
		sb.append("nvl(fb.porc_mora, 0) AS \"porcentagemMora\", ");
		sb.append("nvl(fb.porc_multa, 0) AS \"porcentagemMulta\" ");

		// From here on, tupla indexes follow the column order above, from 0 for id to 24 for
		// porcentagemMulta.
		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		// The dates are bound under exactly the condition passed to writeFROMClause. Hibernate
		// rejects binding a named parameter the SQL text lacks, and it also rejects running with a
		// placeholder left unbound.
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		// Rows arrive sorted by FECMODIF and then FECDOCUMENTO, not by company code. The header
		// change test below therefore compares each row only with the previous one, and
		// alternating codes open alternating items.
		List<Object[]> list = query.list();
		// gerar cabeçalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.BRADESCO_400_Envio);

		// NOME ARQUIVO
		// 2 caracteres + data(DDMM) + último número da remessa da tabela
		// + .REM
		String nomeArquivo = "CB" + new SimpleDateFormat("ddMM").format(new Date());
		// Ends up holding the idRemessa of the last row read, which becomes the numeric suffix of
		// the file name.
		int variavel = 0;

		// Holds the item that receives each new title. It is replaced each time a new header is
		// opened.
		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaBradesco cabecalhoRemessaBradesco = null;
		// When the custom property is off, especie and instructions are fixed at "01"/"00"/"00".
		// When it is on, they come from the selected columns.
		boolean constanteValidacao = ApplicationProperties.getInstance()
				.isCustomHabilitado(CustomEnum.IS_VALIDAR_CONSTANTE_REMESSA.getDescricao());
		for (Object[] tupla : list) {

			// idRemessa is parsed through toString, so it works whatever numeric type the driver
			// returns for the computed column.
			Integer idRemessa = Integer.valueOf(tupla[1].toString());

			// NOME ARQUIVO
			variavel = idRemessa;

			// A null company code becomes "0". The header comparison below then never calls equals
			// on null, and all rows without a code share one group.
			String codEmpresaBanco = tupla[2] != null ? tupla[2].toString() : "0";
			// A null company name throws NullPointerException here. That exception is not turned
			// into a ValidacaoRemessaException, and it still ends the call.
			String nomeEmpresa = tupla[3].toString();

			// nossoNumero must look like "number-digit". Rows without a dash are logged and left
			// out of the file, so they keep REMESSA_ID null and show up again next time.
			if (!tupla[8].toString().contains("-")) {
				log.error(String.format(
						"NossoNumero n\u00e3o est\u00e1 no formato correto: %s1 . Ignorando o registro FechamentoBoletoId = %s2 ",
						tupla[8].toString(), tupla[0].toString()));
				continue;
			}
			// novo cabeçalho quando ainda não existe ou a empresa muda
			if (cabecalhoRemessaBradesco == null
					|| !cabecalhoRemessaBradesco.getCodigoEmpresa().equals(codEmpresaBanco)) {

				// The header takes the remessa number of the row that opened it and the current
				// time as the recording date.
				cabecalhoRemessaBradesco = new CabecalhoRemessaBradesco();
				cabecalhoRemessaBradesco.setNumeroSequencialRemessa(idRemessa);
				cabecalhoRemessaBradesco.setDataGravacao(new Date());
				cabecalhoRemessaBradesco.setCodigoEmpresa(codEmpresaBanco);
				cabecalhoRemessaBradesco.setNomeEmpresa(nomeEmpresa);

				arquivoRemessaItem = new ArquivoRemessaBradesco();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaBradesco);
				// A fresh default footer is created with each item. Its record number is
				// overwritten after every title added to that item.
				arquivoRemessaItem.setRodapeRemessa(new RodapeRemessaPadrao());
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);
			}

			DetalheObrigatorioBradesco detalhe = new DetalheObrigatorioBradesco();
			// doc[0] is the number and doc[1] the digit. Both are joined for the nosso número
			// field, while the document number keeps only the rightmost 10 characters of doc[0].
			String[] doc = tupla[8].toString().split("-");
			// The boleto id must fit in an int. A larger FECHAMENTOBOLETO_ID throws
			// NumberFormatException and stops the file.
			detalhe.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			detalhe.setCarteira(tupla[7].toString());
			detalhe.setAgencia(tupla[4].toString());
			detalhe.setContacorrente(tupla[5].toString());
			detalhe.setDvConta(tupla[6].toString());
			// The participant control number is the boleto id as text, the same value stored in
			// idBoletoFechamento.
			detalhe.setNumeroControleDoParticipante(tupla[0].toString());
			// A nosso número that ends in the dash, such as "123-", splits into one element.
			// doc[1] then throws ArrayIndexOutOfBoundsException and no file is produced.
			detalhe.setNossoNumeroComDigito(doc[0] + doc[1]);
			detalhe.setCodigoDeOcorrencia(0);
			detalhe.setDataOcorrencia(null);
			// StringUtils.right keeps the last 10 characters. For doc[0] "000012345678" this gives
			// "0012345678", and a shorter doc[0] is kept whole.
			detalhe.setNumeroDoDocumento(StringUtils.right(doc[0], 10));
			detalhe.setVencimento((Date) tupla[9]);
			// The comma replacement lets a value shown with a decimal comma parse, so "150,75"
			// becomes 150.75. A value that already uses a dot is unchanged.
			detalhe.setValor(new BigDecimal(tupla[10].toString().replace(",", ".")));
			detalhe.setEmissao((Date) tupla[12]);
			// Column 24 is cast directly, with no parsing. This works because the query always
			// returns a number for it through NVL.
			detalhe.setPercentualMulta(((BigDecimal) tupla[24]));

			if (!constanteValidacao) {
				detalhe.setEspecieDeTitulo("01");
				detalhe.setInstrucao1("00");
				detalhe.setInstrucao2("00");
			} else {
				detalhe.setEspecieDeTitulo(tupla[11].toString());
				detalhe.setInstrucao1(tupla[13].toString());
				detalhe.setInstrucao2(tupla[14].toString());
			}
			// Fields with no source column are set explicitly to null, zero or empty text. A
			// detail reused from a previous state could not carry values into this title.
			detalhe.setDataLimiteDesconto(null);
			detalhe.setValorIOF(BigDecimal.ZERO);
			detalhe.setTipoInscricaoPagador(TipoInscricaoPagador.CNPJ);
			detalhe.setNomePagador(tupla[20].toString());
			detalhe.setSacador_Avalista_Mensagem2("");
			detalhe.setMensagem1("");

			// The late amount prefers the stored MORA value, then falls back to porc_mora applied
			// to the document value, then to zero. Any parse failure stops the whole file.
			try {
				if (tupla[15] != null) {
					detalhe.setValorAtraso(new BigDecimal(tupla[15].toString().replace(",", ".")));
				} else if (tupla[23] != null) {
					// Worked case: MORA null, porc_mora 2 and valor "150,00" give 150.00 × 2 / 100
					// = 3.00. A MORA of "4,10" would be used as 4.10 directly.
					detalhe.setValorAtraso(calculaValorMora(((BigDecimal) tupla[23]),
							new BigDecimal(tupla[10].toString().replaceAll(",", "."))));
				} else {
					detalhe.setValorAtraso(BigDecimal.ZERO);
				}
			} catch (Exception e2) {
				throw new ValidacaoRemessaException("Erro ao setar o valor de atraso do boleto " + tupla[0]
						+ ", favor entrar em contato com o suporte! ");
			}
			// Discount and abatement are optional. A null or unparsable value leaves the field
			// unset instead of failing.
			try {
				detalhe.setValorDesconto(new BigDecimal(tupla[16].toString().replace(",", ".")));
			} catch (Exception e2) {
				// valor opcional
			}
			try {
				detalhe.setValorAbatimentoConcedido(new BigDecimal(tupla[17].toString().replace(",", ".")));
			} catch (Exception e2) {
				// valor opcional
			}

			try {
				// Keeps only the digits of the point of sale document, so "12.345.678/0001-90"
				// becomes "12345678000190".
				detalhe.setNumeroInscricaoPagador(tupla[19].toString().replaceAll(NUMERAIS, ""));
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s1 est\u00e1 fora do padr\u00e3o, favor corrigir", tupla[20]));
			}
			try {
				detalhe.setEnderecoCompletoPagador(tupla[21].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException("O Endere\u00e7o do ponto de venda " + tupla[20]
						+ " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			// Expects a CEP of at least 5 characters. The first 5 become the prefix and the rest
			// the suffix, so "01310100" splits into "01310" and "100".
			try {
				String cep = tupla[22].toString();
				detalhe.setCEP_Prefixo(cep.substring(0, 5));
				detalhe.setCEP_Sufixo(cep.substring(5));
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O CEP do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			// The title goes into the item of the most recent header. After a company code change,
			// later titles collect in the new item.
			arquivoRemessaItem.addTitulo(detalhe);
			// The footer's sequence number is set to the count of file items so far, not the count
			// of titles.
			arquivoRemessaItem.getRodapeRemessa().setNumeroSequencialRegistro(arquivoRemessa.getItens().size());
		}
		// "##" adds no zero padding, so remessa 7 gives the suffix "7" and remessa 123 gives
		// "123", followed by ".REM".
		nomeArquivo += (new DecimalFormat("##")).format(variavel) + ".REM";
		arquivoRemessa.setNomeArquivo(nomeArquivo);
		return arquivoRemessa;
	}

	/**
	 * Produces at most one item. The header is taken from the first row with a dash in its nosso
	 * número, and the footer carries the title count and total. Unlike remessaBradesco, multa,
	 * mora, discount and abatement fall back to zero when their column is null, and record numbers
	 * are assigned in code for header, each title and footer.
	 */
	@Override
	public ArquivoRemessa remessaSafra(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) throws Exception {

		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append("fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		sb.append("(NVL(fp.COUNT_REMESSA, 0) + 1)  AS \"idRemessa\", ");// idRemessa
																		// campo
																		// calculado
		sb.append("emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		// Column 3 is the empresa's own CNPJ. It is written into each title's CPF/CNPJ number as
		// stored, without removing punctuation.
		sb.append("emp.CNPJ AS \"cnpj\", ");
		sb.append("fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append("fp.BOLETO_BANCO_CONTA AS \"conta\", ");
		sb.append("fp.BOLETO_BANCO_CONTA_DIGITO AS \"dac\", ");
		sb.append("fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append("fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append("fb.VALORDOCUMENTO AS \"valor\", ");
		sb.append("fb.FECDOCUMENTO AS \"dataEmissao\", ");
		// Both instruction columns are the literal "01", copied to every title unchanged.
		sb.append("'01' AS \"instrucao1\", ");
		sb.append("'01' AS \"instrucao2\", ");
		sb.append("nvl(fb.porc_multa, 0) AS \"porcentagemMulta\", ");
		sb.append("nvl(fb.porc_mora, 0) AS \"porcentagemMora\", ");
		sb.append("fb.MORA AS \"valorAtraso\", ");
		sb.append("fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append("fb.DEDUCOES AS \"valorAbatimento\", ");
		sb.append("pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append("pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		sb.append("pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO AS \"logradouroPagador\", ");
		sb.append("pl.NOMBPLAZA AS \"bairroPagador\", ");
		sb.append("pv.CODPOSTAL AS \"cepPagador\", ");
		sb.append("ci.NOMBCIUDAD AS \"cidadePagador\", ");
		// CVEESTADO is the state key. remessaBradesco and remessaBancoBrasil select the state name
		// NOMBESTADO instead.
		sb.append("es.CVEESTADO AS \"estadoPagador\" ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		// gerar cabecalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.SAFRA_400_Envio);

		// NOME ARQUIVO
		String nomeArquivo = "CB" + new SimpleDateFormat("ddMM").format(new Date());
		// Set once, from the row that opens the header. It is also the remessa number repeated in
		// the footer and the suffix of the file name.
		int variavel = 0;
		// Numbers the records in this order: the header gets 1, each title gets the next number,
		// and the footer gets the last.
		int seqRegistro = 0;
		// Footer totals. When every row is skipped they stay at zero, but no footer is then built.
		int qtdeTitulos = 0;
		BigDecimal valorTitulos = BigDecimal.ZERO;

		// Declared outside the loop but overwritten on every row before use, so no value carries
		// from one row to the next.
		String nomeEmpresa;
		String agencia;
		String conta;
		String digiConta;
		Date vencimento;

		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaSafra cabecalho = null;

		for (Object[] tupla : list) {

			Integer idRemessa = Integer.valueOf(tupla[1].toString());
			// valor is parsed before the nosso número check. A non-numeric VALORDOCUMENTO
			// therefore stops the file even on a row that would be skipped.
			BigDecimal valor = new BigDecimal(tupla[9].toString().replace(",", "."));

			// These reads also run before the skip check. A null name, agencia, conta or digit
			// throws NullPointerException even for a row without a dash.
			nomeEmpresa = tupla[2].toString();
			agencia = tupla[4].toString();
			conta = tupla[5].toString();
			digiConta = tupla[6].toString();
			vencimento = (Date) tupla[8];

			// ignora registros com nosso número fora do formato
			if (!tupla[7].toString().contains("-")) {
				log.error(String.format(
						"NossoNumero n\u00e3o est\u00e1 no formato correto: %s1 . Ignorando o registro FechamentoBoletoId = %s2 ",
						tupla[7], tupla[0]));
				continue;
			}
			// Title count and total are added up after the nosso número check, so the footer
			// totals count only the titles written to the file.
			qtdeTitulos++;
			// For example, titles of 100.00 and 50.50 leave qtdeTitulos at 2 and valorTitulos at
			// 150.50.
			valorTitulos = valorTitulos.add(valor);

			// Safra gets a single header. idRemessa and the account data are taken from the first
			// valid row.
			if (cabecalho == null) {
				variavel = idRemessa;
				cabecalho = new CabecalhoRemessaSafra();

				cabecalho.setNumAgencia(agencia);
				cabecalho.setNumContaCorrente(conta);
				cabecalho.setDigContaCorrente(digiConta);
				cabecalho.setNomeEmpresa(nomeEmpresa);
				cabecalho.setDataGravacao(new Date());
				cabecalho.setNumeroSequencialRemessa(idRemessa);
				seqRegistro += 1;
				// The header is always record 1, because seqRegistro starts at 0 and this is its
				// first increment.
				cabecalho.setNumeroSequencialRegistro(seqRegistro);

				arquivoRemessaItem = new ArquivoRemessaSafra();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalho);
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);
			}

			DetalheObrigatorioSafra detalhe = new DetalheObrigatorioSafra();
			// The document type code comes from the enum id text parsed as an int. A non-numeric
			// id would throw here on every title.
			detalhe.setCpfCnpj(Integer.parseInt(TipoInscricaoPagador.CNPJ.getId()));
			detalhe.setNumCpfCnpj(tupla[3].toString());
			detalhe.setNumAgencia(agencia);
			detalhe.setNumContaCorrente(conta);
			detalhe.setDigContaCorrente(digiConta);
			// Unlike remessaBradesco, the nosso número goes in whole, dash and digit included.
			detalhe.setNossoNumero(tupla[7].toString());
			detalhe.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			detalhe.setVencimento(vencimento);
			detalhe.setValor(valor);
			detalhe.setAceite(Aceite.ACEITE);
			detalhe.setDataEmissao((Date) tupla[10]);
			detalhe.setInstrucao1(tupla[11].toString());
			detalhe.setInstrucao2(tupla[12].toString());

			// A null multa or mora value raises NullPointerException, and the catch then sets
			// multa and juros to zero. Only NullPointerException is caught here, so a malformed
			// number still propagates.
			try {
				detalhe.setPercMulta(new BigDecimal(tupla[13].toString().replace(",", ".")));

				// Uses the stored MORA amount when present, otherwise porc_mora applied to the
				// title value.
				if (tupla[15] != null) {
					detalhe.setJurosDeMora(new BigDecimal(tupla[15].toString().replace(",", ".")));
				} else {
					// calculaValorMora turns the percentage into an amount. For example, porc_mora
					// 1 on 250.00 gives 2.50.
					detalhe.setJurosDeMora(calculaValorMora((BigDecimal) tupla[14], valor));
				}

				// The multa date is the due date in both the normal path and the fallback path.
				detalhe.setDataMulta(vencimento);

			} catch (NullPointerException e) {
				detalhe.setPercMulta(BigDecimal.ZERO);
				detalhe.setDataMulta(vencimento);
				detalhe.setJurosDeMora(BigDecimal.ZERO);
			}
			try {
				// The discount limit date is set before the parse, so it is the due date whether
				// or not a discount amount exists.
				detalhe.setDataLimiteDesconto(vencimento);
				detalhe.setValorDesconto(new BigDecimal(tupla[16].toString().replace(",", ".")));
			} catch (NullPointerException e) {
				detalhe.setDataLimiteDesconto(vencimento);
				detalhe.setValorDesconto(BigDecimal.ZERO);
			}

			detalhe.setValorIOF(BigDecimal.ZERO);

			try {
				// A null DEDUCOES gives a zero abatement. A malformed number is not caught and
				// still propagates.
				detalhe.setValorAbatimentoConcedido(new BigDecimal(tupla[17].toString().replace(",", ".")));
			} catch (NullPointerException e) {
				detalhe.setValorAbatimentoConcedido(BigDecimal.ZERO);
			}

			detalhe.setTipoInscricaoPagador(TipoInscricaoPagador.CNPJ);
			try {
				// The payer inscription is the point of sale document as stored, punctuation
				// included.
				detalhe.setNumeroInscricaoPagador(tupla[18].toString());
			} catch (Exception e) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s est\u00e1 fora do padr\u00e3o, favor corrigir", tupla[18]));
			}

			detalhe.setNomePagador(tupla[19].toString());

			try {
				detalhe.setEnderecoPagador(tupla[20].toString());
			} catch (Exception e) {
				throw new ValidacaoRemessaException("O Logradouro do ponto de venda " + tupla[18]
						+ " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			try {
				detalhe.setBairroPagador(tupla[21].toString());
			} catch (Exception e) {
				throw new ValidacaoRemessaException("O Bairro do ponto de venda " + tupla[18]
						+ " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			// The CEP is copied whole and outside any try. A null CEP throws NullPointerException
			// without a field message.
			detalhe.setCepPagador(tupla[22].toString());
			try {
				detalhe.setCidadePagador(tupla[23].toString());
			} catch (Exception e) {
				throw new ValidacaoRemessaException(
						"A cidade do ponto de venda " + tupla[18] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				detalhe.setEstadoPagador(tupla[24].toString());
			} catch (Exception e) {
				throw new ValidacaoRemessaException(
						"O Estado do ponto de venda " + tupla[18] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			detalhe.setSacadorAvalista("");
			detalhe.setNumeroSequencialRemessa(idRemessa);
			seqRegistro += 1;
			// With three titles the numbering runs header 1, details 2, 3 and 4, and footer 5.
			detalhe.setNumeroSequencialRegistro(seqRegistro);

			arquivoRemessaItem.addTitulo(detalhe);
		}
		// The footer is added only when at least one title produced an item. Its sequence number
		// follows the last detail.
		if (arquivoRemessaItem != null) {
			RodapeRemessaSafra rodape = new RodapeRemessaSafra();
			rodape.setQtdTitulos(qtdeTitulos);
			rodape.setValorTotalTitulos(valorTitulos);
			// The footer repeats the remessa number given to the header.
			rodape.setNumeroSequencialRemessa(variavel);
			seqRegistro += 1;
			rodape.setNumeroSequencialRegistro(seqRegistro);

			arquivoRemessaItem.setRodapeRemessa(rodape);
		}
		// The file name keeps "CB" plus day and month, followed by the remessa number without
		// padding.
		nomeArquivo += (new DecimalFormat("##")).format(variavel) + ".REM";
		// When no row passes the check, variavel is still 0. The name then ends in "0.REM" and the
		// file has no items.
		arquivoRemessa.setNomeArquivo(nomeArquivo);

		return arquivoRemessa;
	}

	/**
	 * Follows the grouping of remessaBradesco but splits the payer address into street, district,
	 * city and state. Only the first header gets a transmission code built by
	 * gerarCodigoTransmissao; headers opened later on a company code change are built without one.
	 * Species and instructions are always the fixed literals, whatever the custom property says.
	 */
	@Override
	public ArquivoRemessa remessaSantander(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) throws Exception {

		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append(" fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		sb.append(" (NVL(fp.COUNT_REMESSA, 0) + 1)  AS \"idRemessa\", "); // idRemessa
																			// campo
																			// calculado

		sb.append(" fp.COD_EMP_BANCO AS \"codEmpresaBanco\", ");
		sb.append(" emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		sb.append(" fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append(" fp.BOLETO_BANCO_CONTA AS \"conta\", ");
		sb.append(" fp.BOLETO_BANCO_CONTA_DIGITO AS \"dac\", ");
		sb.append(" fp.BOLETO_BANCO_CARTEIRA AS \"carteira\", ");

		sb.append(" fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append(" fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append(" fb.VALORDOCUMENTO AS \"valor\", ");
		sb.append(" '01' AS \"especieTitulo\", ");
		sb.append(" fb.FECDOCUMENTO AS \"dataEmissao\", ");
		sb.append(" '00' AS \"instrucao1\", ");
		sb.append(" '00' AS \"instrucao2\", ");
		sb.append(" fb.MORA AS \"valorAtraso\", ");
		sb.append(" fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append(" fb.DEDUCOES AS \"valorAbatimento\", ");

		sb.append(" 'cnpj' as \"tipoInscricaoPagador\", ");
		sb.append(" pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append(" pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		// These four aliases are unquoted, so Oracle returns them in upper case. Only their
		// positions, 21 to 24, are used below.
		sb.append(" pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO as endereco,");
		sb.append(" pl.NOMBPLAZA as bairro, ");
		sb.append(" ci.NOMBCIUDAD  AS cidade, ");
		sb.append(" es.CVEESTADO AS estado, ");
		sb.append(" pv.CODPOSTAL AS \"cepPagador\", ");

		// ecb comes from a LEFT JOIN, so column 26 is null when the empresa has no active bank
		// account row for the parameter's institution.
		sb.append(" ecb.NUMINTEGRACION AS \"codigoTransmissao\", ");
		// Column 27 is read with toString further down, so a null agencia digit throws
		// NullPointerException outside any field message.
		sb.append(" fp.BOLETO_BANCO_AGENCIA_DIGITO AS \"agenciaDigito\", ");
		// Column 28 is the empresa's CNPJ. It is stripped to digits and used as the sacado
		// inscription.
		sb.append(" emp.CNPJ AS \"numeroInscricaoSacado\", ");
		sb.append("nvl(fb.porc_mora, 0) AS \"porcentagemMora\", ");
		sb.append("nvl(fb.porc_multa, 0) AS \"porcentagemMulta\" ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		// gerar cabeçalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.SANTANDER_400_Envio);

		// NOME ARQUIVO
		// 2 caracteres + data(DDMM) + último número da remessa da tabela
		// + .REM
		String nomeArquivo = "CB" + new SimpleDateFormat("ddMM").format(new Date());
		int variavel = 0;

		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaSantander cabecalhoRemessaSantander = null;

		for (Object[] tupla : list) {

			Integer idRemessa = Integer.valueOf(tupla[1].toString());

			// NOME ARQUIVO
			variavel = idRemessa;

			String codEmpresaBanco = tupla[2] != null ? tupla[2].toString() : "0";
			String nomeEmpresa = tupla[3].toString();
			// A null NUMINTEGRACION becomes 0.
			Integer codigoTransmissao = tupla[26] != null ? Integer.valueOf(tupla[26].toString()) : 0;
			if (!tupla[8].toString().contains("-")) {
				log.error("NossoNumero n\u00e3o est\u00e1 no formato correto: " + tupla[8].toString()
						+ ". Ignorando o registro FechamentoBoletoId = " + tupla[0].toString());
				continue;
			}
			// ainda não possui cabeçalho
			if (cabecalhoRemessaSantander == null) {

				cabecalhoRemessaSantander = new CabecalhoRemessaSantander();
				cabecalhoRemessaSantander.setNumeroSequencialRemessa(idRemessa);
				// Worked case: agencia "3456", company code "0" and conta "130012345" give "3456"
				// + "00000000" + "13001234".
				cabecalhoRemessaSantander.setCodigoTransmissao(gerarCodigoTransmissao(tupla[4].toString(),
						codEmpresaBanco, tupla[5].toString(), tupla[6].toString()));
				cabecalhoRemessaSantander.setDataGravacao(new Date());
				cabecalhoRemessaSantander.setCodigoEmpresa(codEmpresaBanco);
				cabecalhoRemessaSantander.setNomeEmpresa(nomeEmpresa);

				arquivoRemessaItem = new ArquivoRemessaSantander();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaSantander);
				arquivoRemessaItem.setRodapeRemessa(new RodapeRemessaPadrao());
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);

			} else if (!cabecalhoRemessaSantander.getCodigoEmpresa().equals(codEmpresaBanco)) {

				cabecalhoRemessaSantander = new CabecalhoRemessaSantander();
				cabecalhoRemessaSantander.setNumeroSequencialRemessa(idRemessa);
				cabecalhoRemessaSantander.setDataGravacao(new Date());
				cabecalhoRemessaSantander.setCodigoEmpresa(codEmpresaBanco);
				cabecalhoRemessaSantander.setNomeEmpresa(nomeEmpresa);

				arquivoRemessaItem = new ArquivoRemessaSantander();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaSantander);
				arquivoRemessaItem.setRodapeRemessa(new RodapeRemessaPadrao());
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);
			}

			// adiciona os títulos
			DetalheObrigatorioSantander detalhe = new DetalheObrigatorioSantander();
			String[] doc = tupla[8].toString().split("-");
			detalhe.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			detalhe.setTipoInscricao(TipoInscricaoPagador.CNPJ);
			detalhe.setCodigoTransmissao(codigoTransmissao.toString());
			detalhe.setCarteira(tupla[7].toString());
			detalhe.setAgencia(tupla[4].toString());
			// The collecting agency is the account's own agencia, column 4.
			detalhe.setAgenciaCobradora(tupla[4].toString());
			detalhe.setContacorrente(tupla[5].toString());
			detalhe.setDvConta(tupla[6].toString());
			detalhe.setNumControleDoParticipante(tupla[0].toString());
			detalhe.setNossoNumeroComDigito(doc[0] + doc[1]);
			detalhe.setCodigoDeOcorrencia(0);
			detalhe.setDataOcorrencia(null);
			// Here the document number is the number and digit joined, the same value as the nosso
			// número field, not the rightmost ten characters used in remessaBradesco.
			detalhe.setNumeroDoDocumento(doc[0] + doc[1]);
			detalhe.setVencimento((Date) tupla[9]);
			detalhe.setValor(new BigDecimal(tupla[10].toString().replaceAll(",", ".")));
			detalhe.setEspecieDeTitulo("01");
			detalhe.setEmissao((Date) tupla[12]);
			detalhe.setInstrucao1("00");
			detalhe.setInstrucao2("00");
			detalhe.setDataLimiteDesconto(null);
			detalhe.setDvAgencia(tupla[27].toString());
			// Each title also carries the company code, "0" when COD_EMP_BANCO is null.
			detalhe.setCodigoEmpresa(codEmpresaBanco);
			// Overwrites the code set just above with the one built from agencia, company code and
			// account.
			detalhe.setCodigoTransmissao(gerarCodigoTransmissao(tupla[4].toString(), codEmpresaBanco,
					tupla[5].toString(), tupla[6].toString()));
			detalhe.setValorIOF(BigDecimal.ZERO);
			detalhe.setNomeSacado(tupla[20].toString());
			detalhe.setMensagem1("");
			detalhe.setSacadorAvalista("");

			// porcentagemMulta is wrapped in NVL in the query, so this cast gets 0 rather than
			// null when no multa is stored.
			detalhe.setPercentualMulta((BigDecimal) tupla[30]);

			try {
				// Same precedence as Bradesco: the stored MORA amount first, then porc_mora as a
				// percentage of the value, then zero.
				if (tupla[15] != null) {
					detalhe.setValorAtraso(new BigDecimal(tupla[15].toString().replaceAll(",", ".")));
				} else if (tupla[29] != null) {
					detalhe.setValorAtraso(calculaValorMora(((BigDecimal) tupla[29]),
							new BigDecimal(tupla[10].toString().replaceAll(",", "."))));
				} else {
					detalhe.setValorAtraso(BigDecimal.ZERO);
				}
			} catch (Exception e2) {
				throw new ValidacaoRemessaException("Erro ao setar o valor de atraso do boleto " + tupla[0]
						+ ", favor entrar em contato com o suporte! ");
			}
			try {
				detalhe.setValorDesconto(new BigDecimal(tupla[16].toString().replaceAll(",", ".")));
			} catch (Exception e2) {
				// valor opcional
			}
			try {
				detalhe.setValorAbatimentoConcedido(new BigDecimal(tupla[17].toString().replaceAll(",", ".")));
			} catch (Exception e2) {
				// valor opcional
			}

			try {
				// The payer inscription is the point of sale document, column 19, with everything
				// but digits removed.
				detalhe.setNumeroInscricao(tupla[19].toString().replaceAll(NUMERAIS, ""));
			} catch (Exception e2) {
				throw new ValidacaoRemessaException("A inscri\u00e7\u00e3o do ponto de venda " + tupla[20]
						+ " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				// The sacado inscription comes from the empresa's CNPJ (column 28), with
				// non-digits removed.
				detalhe.setNumeroInscricaoSacado(tupla[28].toString().replaceAll(NUMERAIS, ""));
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s1 est\u00e1 fora do padr\u00e3o, favor corrigir", tupla[20]));
			}
			try {
				detalhe.setEnderecoSacado(tupla[21].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Endereco do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			try {
				detalhe.setBairroSacado(tupla[22].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Bairro do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			try {
				detalhe.setCidade(tupla[23].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"A Cidade do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				detalhe.setEstado(tupla[24].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Estado do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				// The CEP is column 25 here and is split like in remessaBradesco: the first 5
				// characters, then the rest.
				String cep = tupla[25].toString();
				detalhe.setCepSacado(cep.substring(0, 5));
				detalhe.setComplementoCepSacado(cep.substring(5));
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O CEP do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			arquivoRemessaItem.addTitulo(detalhe);
			// As in remessaBradesco, the footer number is the count of file items so far.
			arquivoRemessaItem.getRodapeRemessa().setNumeroSequencialRegistro(arquivoRemessa.getItens().size());
		}
		nomeArquivo += (new DecimalFormat("##")).format(variavel) + ".REM";
		arquivoRemessa.setNomeArquivo(nomeArquivo);

		return arquivoRemessa;
	}

	/**
	 * Follows the grouping of remessaSantander. The nosso número is split into number and check
	 * digit fields, a contract number comes from NUMINTEGRACION, and species and instructions are
	 * read from their literal columns. No mora or multa percentage is selected, so a null MORA
	 * leaves the late amount unset.
	 */
	@Override
	public ArquivoRemessa remessaMercantil(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) throws Exception {

		// pegar info para preencher cabeçalho remessa
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT ");
		sb.append(" fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		sb.append(" (NVL(fp.COUNT_REMESSA, 0) + 1)  AS \"idRemessa\", "); // idRemessa
																			// campo
																			// calculado

		sb.append(" fp.COD_EMP_BANCO AS \"codEmpresaBanco\", ");
		sb.append(" emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		sb.append(" fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append(" fp.BOLETO_BANCO_CONTA AS \"conta\", ");
		sb.append(" fp.BOLETO_BANCO_CONTA_DIGITO AS \"dac\", ");
		sb.append(" fp.BOLETO_BANCO_CARTEIRA AS \"carteira\", ");

		sb.append(" fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append(" fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append(" fb.VALORDOCUMENTO AS \"valor\", ");
		sb.append(" '01' AS \"especieTitulo\", ");
		sb.append(" fb.FECDOCUMENTO AS \"dataEmissao\", ");
		sb.append(" '00' AS \"instrucao1\", ");
		sb.append(" '00' AS \"instrucao2\", ");
		sb.append(" fb.MORA AS \"valorAtraso\", ");
		sb.append(" fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append(" fb.DEDUCOES AS \"valorAbatimento\", ");

		sb.append(" 'cnpj' as \"tipoInscricaoPagador\", ");
		sb.append(" pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append(" pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		sb.append(" pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO as endereco,");
		sb.append(" pl.NOMBPLAZA as bairro, ");
		sb.append(" ci.NOMBCIUDAD  AS cidade, ");
		sb.append(" es.CVEESTADO AS estado, ");
		sb.append(" pv.CODPOSTAL AS \"cepPagador\", ");

		// NUMINTEGRACION is the last column, index 26, from the LEFT JOINed bank account row.
		sb.append(" ecb.NUMINTEGRACION AS \"numeroContrato\" ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		// gerar cabeçalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.MERCANTIL_400_Envio);

		// NOME ARQUIVO
		// 2 caracteres + data(DDMM) + último número da remessa da tabela
		// + .REM
		String nomeArquivo = "CB" + new SimpleDateFormat("ddMM").format(new Date());
		int variavel = 0;

		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaMercantil cabecalhoRemessaMercantil = null;

		for (Object[] tupla : list) {
			Integer idRemessa = Integer.valueOf(tupla[1].toString());
			// variavel follows every row, so the file name uses the remessa number of the last row
			// read, skipped rows included.
			variavel = idRemessa;
			String codEmpresaBanco = tupla[2] != null ? tupla[2].toString() : "0";
			String nomeEmpresa = tupla[3].toString();

			if (!tupla[8].toString().contains("-")) {
				log.error("NossoNumero n\u00e3o est\u00e1 no formato correto: " + tupla[8].toString()
						+ ". Ignorando o registro FechamentoBoletoId = " + tupla[0].toString());
				continue;
			}

			// Only the first header carries agencia and CNPJ. The CNPJ is taken from the point of
			// sale document of the first valid row.
			if (cabecalhoRemessaMercantil == null) {

				cabecalhoRemessaMercantil = new CabecalhoRemessaMercantil();
				cabecalhoRemessaMercantil.setNumeroSequencialRemessa(idRemessa);
				cabecalhoRemessaMercantil.setAgenciaOrigem(tupla[4].toString());
				// The digits-only document is parsed as a Long outside any try. An empty or null
				// document throws here, ahead of the CNPJ message used for the same value further
				// down.
				cabecalhoRemessaMercantil.setCnpj(Long.valueOf(tupla[19].toString().replaceAll(NUMERAIS, "")));
				cabecalhoRemessaMercantil.setDataGravacao(new Date());
				cabecalhoRemessaMercantil.setCodigoEmpresa(codEmpresaBanco);
				cabecalhoRemessaMercantil.setNomeEmpresa(nomeEmpresa);

				arquivoRemessaItem = new ArquivoRemessaMercantil();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaMercantil);
				arquivoRemessaItem.setRodapeRemessa(new RodapeRemessaPadrao());
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);

			} else if (!cabecalhoRemessaMercantil.getCodigoEmpresa().equals(codEmpresaBanco)) {
				cabecalhoRemessaMercantil = new CabecalhoRemessaMercantil();
				cabecalhoRemessaMercantil.setNumeroSequencialRemessa(idRemessa);
				cabecalhoRemessaMercantil.setDataGravacao(new Date());
				cabecalhoRemessaMercantil.setCodigoEmpresa(codEmpresaBanco);
				cabecalhoRemessaMercantil.setNomeEmpresa(nomeEmpresa);

				arquivoRemessaItem = new ArquivoRemessaMercantil();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaMercantil);
				arquivoRemessaItem.setRodapeRemessa(new RodapeRemessaPadrao());
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);
			}

			DetalheObrigatorioMercantil detalhe = new DetalheObrigatorioMercantil();
			String[] doc = tupla[8].toString().split("-");
			detalhe.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			// numeroContrato comes from NUMINTEGRACION. A null there makes this line throw and
			// stops the whole file.
			detalhe.setNumeroContrato(Integer.valueOf(tupla[26].toString()));
			detalhe.setAgenciaOrigem(tupla[4].toString());
			// The seu número field is the boleto id parsed as an int.
			detalhe.setSeuNumero(Integer.valueOf(tupla[0].toString()));
			detalhe.setNossoNumero(doc[0]);
			// For "12345-6" the nosso número is "12345" and the check digit "6".
			detalhe.setDigitoVerificador(doc[1]);
			detalhe.setCodigoDeOcorrencia(0);
			detalhe.setDataOcorrencia(null);
			detalhe.setNumeroDoDocumento(StringUtils.right(doc[0], 10));
			detalhe.setVencimento((Date) tupla[9]);
			detalhe.setValorTitulo(new BigDecimal(tupla[10].toString().replaceAll(",", ".")));
			// Species and both instructions come from the literal columns, "01", "00" and "00".
			detalhe.setEspecieDeTitulo(tupla[11].toString());
			detalhe.setEmissao((Date) tupla[12]);
			detalhe.setInstrucao1(tupla[13].toString());
			detalhe.setInstrucao2(tupla[14].toString());
			detalhe.setDataLimiteDesconto(null);
			detalhe.setMensagem1("");
			detalhe.setSacadorAvalistaMensagem2("");
			detalhe.setValorIOF(BigDecimal.ZERO);
			detalhe.setNomePagador(tupla[20].toString());
			// Here the late amount is taken only from the MORA column, with no percentage
			// fallback. A null value leaves it unset.
			try {
				detalhe.setValorAtraso(new BigDecimal(tupla[15].toString().replaceAll(",", ".")));
			} catch (Exception e2) {
				// valor opcional
			}
			try {
				detalhe.setValorDesconto(new BigDecimal(tupla[16].toString().replaceAll(",", ".")));
			} catch (Exception e2) {
				// valor opcional
			}
			try {
				detalhe.setValorAbatimentoConcedido(new BigDecimal(tupla[17].toString().replaceAll(",", ".")));
			} catch (Exception e2) {
				// valor opcional
			}
			try {
				detalhe.setEnderecoCompletoPagador(tupla[21].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException("O Endere\u00e7o do ponto de venda " + tupla[20]
						+ " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				detalhe.setBairro(tupla[22].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Bairro do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			try {
				detalhe.setCidade(tupla[23].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"A cidade do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				detalhe.setEstado(tupla[24].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Estado do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				// Repeats the digits-only Long parse of column 19 for each title. Here a failure
				// gives the CNPJ message.
				detalhe.setCnpj(Long.valueOf(tupla[19].toString().replaceAll(NUMERAIS, "")));
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s1 est\u00e1 fora do padr\u00e3o, favor corrigir", tupla[20]));
			}

			try {
				String cep = tupla[25].toString();
				detalhe.setCepPrefixo(cep.substring(0, 5));
				detalhe.setCepSufixo(cep.substring(5));
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O CEP do ponto de venda " + tupla[20] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			arquivoRemessaItem.addTitulo(detalhe);
			arquivoRemessaItem.getRodapeRemessa().setNumeroSequencialRegistro(arquivoRemessa.getItens().size());
		}
		nomeArquivo += (new DecimalFormat("##")).format(variavel) + ".REM";
		arquivoRemessa.setNomeArquivo(nomeArquivo);

		return arquivoRemessa;
	}

	/**
	 * Builds one item: the header opens on the first row and is never replaced, and no row is
	 * filtered by nosso número format. Agencia, conta, DAC, carteira and the number part of the
	 * nosso número are parsed as ints, so any non-numeric value ends the call. The name carries
	 * only the date, and multa records use extra sequence numbers.
	 */
	@Override
	public ArquivoRemessa remessaItau(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append("fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		sb.append("(NVL(fp.COUNT_REMESSA, 0) + 1)  AS \"idRemessa\", "); // idRemessa
																			// campo
																			// calculado

		sb.append("fp.COD_EMP_BANCO AS \"codEmpresaBanco\", ");
		// The column order differs from remessaBradesco: the empresa CNPJ is 3, the name 4,
		// agencia 5, conta 6, DAC 7, carteira 8 and the nosso número 9.
		sb.append("emp.CNPJ AS \"cnpj\", ");
		sb.append("emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		sb.append("fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append("fp.BOLETO_BANCO_CONTA AS \"conta\", ");
		sb.append("fp.BOLETO_BANCO_CONTA_DIGITO AS \"dac\", ");
		sb.append("fp.BOLETO_BANCO_CARTEIRA AS \"carteira\", ");

		sb.append("fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append("fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append("fb.VALORDOCUMENTO AS \"valor\", ");
		// The species literal 99 is not read back. The title's species is set to "99" in code.
		sb.append("99 AS \"especieTitulo\", ");
		sb.append("fb.FECDOCUMENTO AS \"dataEmissao\", ");
		sb.append("' ' AS \"instrucao1\", ");
		sb.append("' ' AS \"instrucao2\", ");
		sb.append("fb.MORA AS \"valorAtraso\", ");
		sb.append("fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append("fb.DEDUCOES AS \"valorAbatimento\", ");

		sb.append("'cnpj' as \"tipoInscricaoPagador\", ");
		sb.append("pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append("pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		sb.append("pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO AS \"logradouroPagador\", ");
		sb.append("pl.NOMBPLAZA AS \"bairroPagador\", ");
		sb.append("pv.CODPOSTAL AS \"cepPagador\", ");
		sb.append("ci.NOMBCIUDAD AS \"cidadePagador\", ");
		sb.append("es.cveestado AS \"estadoPagador\", ");
		// Column 27, porc_mora, becomes the juros value directly, and column 28, porc_multa,
		// decides whether a multa record is attached.
		sb.append("nvl(fb.porc_mora, 0) AS \"porcentagemMora\", ");
		sb.append("nvl(fb.porc_multa, 0) AS \"porcentagemMulta\" ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		// gerar cabeçalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.ITAU_400_Envio);

		// The Itaú name uses day, month and year and carries no remessa number, so two files made
		// the same day share one name.
		String nomeArquivo = "RE" + new SimpleDateFormat("ddMMyy").format(new Date()) + ".REM";
		// Record sequence: header is 1, each title adds 1, each multa record adds 1 more, and the
		// footer takes the final value.
		int contador = 1;

		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaItau cabecalhoRemessaItau = null;

		for (Object[] tupla : list) {
			Integer idRemessa = Integer.valueOf(tupla[1].toString());
			// The inscription is the agencia and conta strings concatenated and then parsed. For
			// example, "1234" + "56789" gives 123456789, which must fit in an int.
			Integer codEmpresaBanco = Integer.valueOf(tupla[5].toString() + tupla[6].toString());
			String nomeEmpresa = tupla[4].toString();

			// ainda não possui cabeçalho
			if (cabecalhoRemessaItau == null) {

				cabecalhoRemessaItau = new CabecalhoRemessaItau();
				// The header always takes sequence number 1, because contador starts at 1 and is
				// raised only for details, multas and the footer.
				cabecalhoRemessaItau.setNumeroSequencialRemessa(idRemessa);
				cabecalhoRemessaItau.setNumeroSequencialRegistro(contador);
				cabecalhoRemessaItau.setDataGeracao(new Date());
				// Agencia, conta and DAC must be numeric text. Anything else throws
				// NumberFormatException outside a field message.
				cabecalhoRemessaItau.setAgencia(Integer.valueOf(tupla[5].toString()));
				cabecalhoRemessaItau.setConta(Integer.valueOf(tupla[6].toString()));
				cabecalhoRemessaItau.setDacConta(Integer.valueOf(tupla[7].toString()));
				cabecalhoRemessaItau.setNomeEmpresa(nomeEmpresa);

				arquivoRemessaItem = new ArquivoRemessaItau();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaItau);
				arquivoRemessaItem.setRodapeRemessa(new RodapeRemessaPadrao());
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);
			}

			DetalheObrigatorioItau detalhe = new DetalheObrigatorioItau();
			String[] doc = tupla[9].toString().split("-");
			detalhe.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			detalhe.setNumeroInscricao(codEmpresaBanco);
			detalhe.setAgencia(Integer.valueOf(tupla[5].toString()));
			detalhe.setConta(Integer.valueOf(tupla[6].toString()));
			detalhe.setDacConta(Integer.valueOf(tupla[7].toString()));
			detalhe.setInstrucaoAlegacao(0);
			// doc[0] must be numeric and fit in an int. Non-numeric values throw before any
			// per-field message.
			detalhe.setNossoNumero(Integer.valueOf(doc[0]));
			// The empresa CNPJ, column 3, goes into every title as stored.
			detalhe.setNumCpfCnpj(tupla[3].toString());
			detalhe.setQtdMoeda(BigDecimal.ZERO);
			detalhe.setNrCarteira(Integer.valueOf(tupla[8].toString()));
			// This layout uses occurrence code 1, where the other 400-column layouts here set 0.
			detalhe.setCodigoDeOcorrencia(1);
			// The document number is the boleto id as text.
			detalhe.setNumeroDoDocumento(tupla[0].toString());
			detalhe.setVencimento((Date) tupla[10]);
			detalhe.setValor(new BigDecimal(tupla[11].toString().replace(",", ".")));
			detalhe.setAgenciaCobradora(0);
			detalhe.setEspecieDeTitulo("99");
			detalhe.setAceite("A");
			detalhe.setEmissao((Date) tupla[13]);
			// instrucao1 is set twice, so the final value is "00".
			detalhe.setInstrucao1("05");
			detalhe.setInstrucao1("00");
			detalhe.setDataDesconto(null);
			detalhe.setIOF_Devido(BigDecimal.ZERO);
			detalhe.setNomeSacado(tupla[21].toString());
			detalhe.setTipoInscricaoSacado(TipoInscricaoPagador.CNPJ);
			detalhe.setPrazo(0);
			contador += 1;
			// For example, with the header at 1, the first detail is 2. A multa on it takes 3, the
			// next detail 4, and with two titles the footer ends at 5.
			detalhe.setNumeroSequencialRegistro(contador);

			// The sacador/avalista field repeats the point of sale name from column 21.
			detalhe.setSacadorAvalista(tupla[21].toString());

			try {// detalhe Multas
				// A multa record is attached only for a positive porc_multa. It takes effect one
				// day after due date with code "2". Errors are only logged, and the title is kept
				// without a multa.
				BigDecimal percentualMulta = new BigDecimal(tupla[28].toString().replace(",", "."));
				if (percentualMulta.compareTo(BigDecimal.ZERO) > 0) {
					DetalheMulta multa = new DetalheMulta();
					multa.setCodigoMulta("2");
					multa.setDataMulta(DateUtil.somarDias((Date) tupla[10], 1));
					multa.setPercentualMulta(percentualMulta);
					contador += 1;

					multa.setNumeroSequencial(contador);
					detalhe.setDetalheMulta(multa);
				}
			} catch (Exception e) {
				// The log names the remessa number, not the boleto, so every multa failure in one
				// file logs the same number.
				log.error(String.format("Erro ao gerar detalhe multa para remessaId= %s1 ", tupla[1].toString()), e);
			}

			// Mora is the porc_mora value, starting one day after due date. If that value fails to
			// parse, mora falls back to zero with no date.
			try {
				detalhe.setJurosDeMora(new BigDecimal(tupla[27].toString().replace(",", ".")));
				detalhe.setDataDeMora(DateUtil.somarDias((Date) tupla[10], 1));
			} catch (Exception e2) {
				detalhe.setJurosDeMora(BigDecimal.ZERO);
				detalhe.setDataDeMora(null);
			}
			try {
				// Any failure to read DESCONTOS, null or malformed, gives a zero discount. The
				// same rule applies to DEDUCOES below.
				detalhe.setDescontoConcedido(new BigDecimal(tupla[17].toString().replace(",", ".")));
			} catch (Exception e2) {
				detalhe.setDescontoConcedido(BigDecimal.ZERO);
			}
			try {
				detalhe.setAbatimentoConcedido(new BigDecimal(tupla[18].toString().replace(",", ".")));
			} catch (Exception e2) {
				detalhe.setAbatimentoConcedido(BigDecimal.ZERO);
			}
			try {
				// The point of sale document must already be digits only, since it is parsed as a
				// Long without stripping punctuation.
				detalhe.setNumeroInscricaoSacado(Long.valueOf(tupla[20].toString()));
			} catch (Exception e) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s1 est\u00e1 fora do padr\u00e3o, favor corrigir", tupla[21]));
			}
			try {
				detalhe.setLogradouroSacado(tupla[22].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException("O Logradouro do ponto de venda " + tupla[21]
						+ " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				detalhe.setBairroSacado(tupla[23].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Bairro do ponto de venda " + tupla[21] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				// The CEP is copied whole, with no padding or split.
				detalhe.setCepSacado(tupla[24].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O CEP do ponto de venda " + tupla[21] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			try {
				detalhe.setCidade(tupla[25].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"A cidade do ponto de venda " + tupla[21] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				detalhe.setEstado(tupla[26].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Estado do ponto de venda " + tupla[21] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			arquivoRemessaItem.addTitulo(detalhe);
		}
		// The footer from the header step gets the next sequence number after the last detail or
		// multa record.
		if (arquivoRemessaItem != null) {
			if (arquivoRemessaItem.getRodapeRemessa() != null) {
				RodapeRemessa rodapeRemessa = arquivoRemessaItem.getRodapeRemessa();
				contador += 1;
				rodapeRemessa.setNumeroSequencialRegistro(contador);
			}
		}

		// The name does not depend on the rows, so an empty result still gets today's name with no
		// items.
		arquivoRemessa.setNomeArquivo(nomeArquivo);

		return arquivoRemessa;
	}

	/**
	 * Builds a two-level layout. Each file header holds a batch header, each title holds a payer
	 * detail, and one footer pair is attached at the end. A new header, batch header and item open
	 * whenever the 9-digit convenio differs from the previous row's. No row is filtered by nosso
	 * número format.
	 */
	@Override
	public ArquivoRemessa remessaBancoBrasil(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) throws Exception {
		// selecionar infos necessárias

		StringBuilder sb = new StringBuilder();

		sb.append("SELECT ");

		sb.append("fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		sb.append("(NVL(fp.COUNT_REMESSA, 0) + 1)  AS \"idRemessa\", "); // idRemessa
																			// campo
																			// calculado

		sb.append("fp.COD_EMP_BANCO AS \"codEmpresaBanco\", ");
		sb.append("emp.CNPJ AS \"cnpj\", ");
		sb.append("emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		sb.append("fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append("fp.BOLETO_BANCO_CONTA AS \"conta\", ");
		sb.append("fp.BOLETO_BANCO_CONTA_DIGITO AS \"dac\", ");
		sb.append("fp.BOLETO_BANCO_CARTEIRA AS \"carteira\", ");

		sb.append("fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append("fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append("fb.VALORDOCUMENTO AS \"valor\", ");
		sb.append("99 AS \"especieTitulo\", ");
		sb.append("fb.FECDOCUMENTO AS \"dataEmissao\", ");
		sb.append("' ' AS \"instrucao1\", ");
		sb.append("' ' AS \"instrucao2\", ");
		sb.append("fb.MORA AS \"valorAtraso\", ");
		sb.append("fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append("fb.DEDUCOES AS \"valorAbatimento\", ");

		sb.append("'cnpj' as \"tipoInscricaoPagador\", ");
		sb.append("pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append("pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		sb.append("pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO AS \"logradouroPagador\", ");
		sb.append("pl.NOMBPLAZA AS \"bairroPagador\", ");
		sb.append("pv.CODPOSTAL AS \"cepPagador\", ");
		sb.append("ci.NOMBCIUDAD AS \"cidadePagador\", ");
		sb.append("es.NOMBESTADO AS \"estadoPagador\", ");
		// Columns 27 and 28 are cast to BigDecimal further down, so the agencia digit and carteira
		// variation must be stored as numbers.
		sb.append("fp.BOLETO_BANCO_AGENCIA_DIGITO AS \"digitoAgencia\", ");
		sb.append("fp.BOLETO_BANCO_CARTEIRA_VARIAVEL AS \"variavelCarteira\" ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		// gerar cabeçalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.BB_240_Envio);

		// NOME ARQUIVO
		String nomeArquivo = "BB" + new SimpleDateFormat("ddMM").format(new Date());
		int variavel = 0;

		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaBancoBrasil cabecalhoRemessaBancoBrasil = null;
		CabecalhoLoteRemessaBancoBrasil cabecalhoLoteRemessaBancoBrasil = null;
		RodapeRemessaLoteBancoBrasil rodapeRemessaLoteBancoBrasil = null;
		RodapeRemessaBancoBrasil rodapeRemessaBancoBrasil = null;

		for (Object[] tupla : list) {

			Integer idRemessa = Integer.valueOf(tupla[1].toString());
			variavel = idRemessa;
			// COD_EMP_BANCO is cast to BigDecimal and left-padded to 9 digits, so 12345 becomes
			// "000012345". A null value throws here.
			String codEmpresaBanco = ((BigDecimal) tupla[2]).toString();
			codEmpresaBanco = StringUtils.right("000000000" + codEmpresaBanco, 9);
			String nomeEmpresa = tupla[4].toString();

			// Hour, minute and second of generation, such as 14:05:09 written as 140509 in the
			// header.
			DateFormat df = new SimpleDateFormat("HHmmss");

			// verificar se já possui um cabeçalho e um lote
			if (cabecalhoRemessaBancoBrasil == null
					|| !cabecalhoRemessaBancoBrasil.getNumConvenio().equals(codEmpresaBanco)) {

				cabecalhoRemessaBancoBrasil = new CabecalhoRemessaBancoBrasil();
				cabecalhoRemessaBancoBrasil.setNumeroSequencialRemessa(idRemessa);
				cabecalhoRemessaBancoBrasil.setDataGeracao(new Date());
				// The time text is parsed as an int. 14:05:09 gives 140509, while 09:05:03 gives
				// 90503, losing its leading zero.
				cabecalhoRemessaBancoBrasil.setHoraGeracao(Integer.parseInt(df.format(new Date())));
				cabecalhoRemessaBancoBrasil.setCpfCnpj(Integer.parseInt(TipoInscricaoPagador.CNPJ.getId()));
				cabecalhoRemessaBancoBrasil.setNumCpfCnpj(tupla[3].toString());
				cabecalhoRemessaBancoBrasil.setDensidadeArquivo("00000");
				cabecalhoRemessaBancoBrasil.setNumAgencia(tupla[5].toString());
				// A null agencia digit throws NullPointerException here, outside any field
				// message.
				cabecalhoRemessaBancoBrasil.setDigAgencia(((BigDecimal) tupla[27]).toString());
				cabecalhoRemessaBancoBrasil.setDigAgenciaConta(" ");
				cabecalhoRemessaBancoBrasil.setNumContaCorrente(tupla[6].toString());
				cabecalhoRemessaBancoBrasil.setDigContaCorrente(tupla[7].toString());
				cabecalhoRemessaBancoBrasil.setNumCarteira(tupla[8].toString());
				cabecalhoRemessaBancoBrasil.setNomeEmpresa(nomeEmpresa);
				cabecalhoRemessaBancoBrasil.setNumConvenio(codEmpresaBanco);

				// The batch header repeats the account, empresa and convenio data of the file
				// header and is nested inside it below.
				cabecalhoLoteRemessaBancoBrasil = new CabecalhoLoteRemessaBancoBrasil();
				cabecalhoLoteRemessaBancoBrasil.setCpfCnpj(Integer.parseInt(TipoInscricaoPagador.CNPJ.getId()));
				cabecalhoLoteRemessaBancoBrasil.setNumCpfCnpj(tupla[3].toString());
				cabecalhoLoteRemessaBancoBrasil.setNumAgencia(tupla[5].toString());
				cabecalhoLoteRemessaBancoBrasil.setDigAgencia(((BigDecimal) tupla[27]).toString());
				cabecalhoLoteRemessaBancoBrasil.setDigAgenciaConta(" ");
				cabecalhoLoteRemessaBancoBrasil.setNumContaCorrente(tupla[6].toString());
				cabecalhoLoteRemessaBancoBrasil.setDigContaCorrente(tupla[7].toString());
				cabecalhoLoteRemessaBancoBrasil.setNumCarteira(tupla[8].toString());
				cabecalhoLoteRemessaBancoBrasil.setNomeEmpresa(nomeEmpresa);
				cabecalhoLoteRemessaBancoBrasil.setNumConvenio(codEmpresaBanco);

				cabecalhoLoteRemessaBancoBrasil.setDataGeracao(new Date());
				cabecalhoLoteRemessaBancoBrasil.setNumeroRemessa(idRemessa);

				// A missing carteira variation (null) fails the cast chain and stops the file with
				// a message that names the empresa.
				try {
					cabecalhoRemessaBancoBrasil.setNumVarCarteira(((BigDecimal) tupla[28]).toString());
					cabecalhoLoteRemessaBancoBrasil.setNumVarCarteira(((BigDecimal) tupla[28]).toString());
				} catch (Exception e2) {
					throw new ValidacaoRemessaException(String.format(
							"A Varia\u00e7\u00e3o Carteira da empresa %s est\u00e1 fora do padr\u00e3o, favor corrigir",
							nomeEmpresa));
				}

				// adiciona o cabeçalho de lote dentro do cabeçalho da remessa
				cabecalhoRemessaBancoBrasil.setCabecalhoLoteRemessaBancoBrasil(cabecalhoLoteRemessaBancoBrasil);

				arquivoRemessaItem = new ArquivoRemessaBancoBrasil();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaBancoBrasil);
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);
			}
			// adiciona os títulos
			String[] doc = tupla[9].toString().split("-");
			DetalheObrigatorioDadosTitulosBancoBrasil titulosBancoBrasil = new DetalheObrigatorioDadosTitulosBancoBrasil();
			titulosBancoBrasil.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			titulosBancoBrasil.setNumAgencia(tupla[5].toString());
			titulosBancoBrasil.setDigAgencia(((BigDecimal) tupla[27]).toString());
			titulosBancoBrasil.setNumContaCorrente(tupla[6].toString());
			titulosBancoBrasil.setDigContaCorrente(tupla[7].toString());
			titulosBancoBrasil.setDigAgenciaConta(" ");
			// Only the part before the dash is used. A nosso número without a dash is used whole,
			// since split returns it as the single element.
			titulosBancoBrasil.setNossoNumeroBB(doc[0]);
			// Every title gets carteira code 7, while the headers take carteira column 8.
			titulosBancoBrasil.setCodCarteira(7);
			titulosBancoBrasil.setFormaCadTituloBanco(" ");
			titulosBancoBrasil.setTipoDocumento(" ");
			titulosBancoBrasil.setIdentEmissaoBloqueto(" ");
			titulosBancoBrasil.setIdentDistribuicao(" ");

			// The document number is the boleto id as text.
			titulosBancoBrasil.setNumeroDoDocumento(tupla[0].toString());
			titulosBancoBrasil.setVencimento((Date) tupla[10]);
			titulosBancoBrasil.setValor(new BigDecimal(tupla[11].toString().replace(",", ".")));
			titulosBancoBrasil.setAgenciaCobradora(null);
			titulosBancoBrasil.setDigAgenciaCobradora(null);
			titulosBancoBrasil.setAceite(Aceite.NAO_ACEITE);
			// Issue date comes from FECDOCUMENTO, column 13, cast directly.
			titulosBancoBrasil.setEmissao((Date) tupla[13]);

			// Mora code 1 with the due date is used in both cases. Only the amount drops to zero
			// when MORA is null.
			try {
				titulosBancoBrasil.setCodMora(1);
				titulosBancoBrasil.setJurosDeMora(new BigDecimal(tupla[16].toString().replace(",", ".")));
				titulosBancoBrasil.setDataMora((Date) tupla[10]);
			} catch (NullPointerException e) {
				titulosBancoBrasil.setCodMora(1);
				titulosBancoBrasil.setDataMora((Date) tupla[10]);
				titulosBancoBrasil.setJurosDeMora(BigDecimal.ZERO);
			}

			// A zero discount, or a null one, clears code, date and amount together through
			// zerarDesconto. Otherwise code 1 is used with the due date.
			try {
				BigDecimal desconto = new BigDecimal(tupla[17].toString().replace(",", "."));
				if (desconto.equals(BigDecimal.ZERO)) {
					zerarDesconto(titulosBancoBrasil);
				} else {
					titulosBancoBrasil.setCodigoDesconto(1);
					titulosBancoBrasil.setDataDesconto((Date) tupla[10]);
					titulosBancoBrasil.setDescontoConcedido(desconto);
				}
			} catch (NullPointerException e) {
				zerarDesconto(titulosBancoBrasil);
			}

			titulosBancoBrasil.setIOF_Devido(BigDecimal.ZERO);

			try {
				titulosBancoBrasil.setAbatimentoConcedido(new BigDecimal(tupla[18].toString().replace(",", ".")));
			} catch (NullPointerException e) {
				titulosBancoBrasil.setAbatimentoConcedido(BigDecimal.ZERO);
			}

			titulosBancoBrasil.setNossoNumeroEmp("");

			// Protest code 3, write-off code 2, zero days for both, and contract 0 are fixed for
			// every title.
			titulosBancoBrasil.setCodigoProtesto(3);
			titulosBancoBrasil.setDiasProtesto(0);
			titulosBancoBrasil.setCodigoBaixa(2);
			titulosBancoBrasil.setDiasBaixa(0);
			titulosBancoBrasil.setNumeroContrato(0);

			DetalheObrigatorioDadosPagadorBancoBrasil pagadorBancoBrasil = new DetalheObrigatorioDadosPagadorBancoBrasil();
			pagadorBancoBrasil.setTipoInscricaoSacado(Integer.parseInt(TipoInscricaoPagador.CNPJ.getId()));
			// ptoVenda names the point of sale in the messages below. A null name throws here,
			// before any of them.
			String ptoVenda = tupla[21].toString();
			pagadorBancoBrasil.setNomeSacado(ptoVenda);

			// CEP com zeros à esquerda, dividido em prefixo e sufixo
			String cep = "";
			try {
				// The CEP is left-padded to 8 digits, and a null CEP becomes all zeros. For
				// example, "1310100" becomes "01310100", giving prefix 1310 and suffix 100 once
				// parsed as ints.
				cep = StringUtils.right(ZERO_ESQUERDA + tupla[24].toString(), 8);
			} catch (Exception e1) {
				cep = ZERO_ESQUERDA;
			}

			int cepPrefix = Integer.parseInt(cep.substring(0, 5));
			int cepSufix = Integer.parseInt(cep.substring(5));

			pagadorBancoBrasil.setCepSacado(cepPrefix);
			pagadorBancoBrasil.setSufixoCep(cepSufix);

			pagadorBancoBrasil.setNossoNumeroNoBancoCorresp("");

			try {
				// The payer inscription is the point of sale document as stored, punctuation
				// included.
				pagadorBancoBrasil.setNumeroInscricaoSacado(tupla[20].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s est\u00e1 fora do padr\u00e3o, favor corrigir", ptoVenda));
			}

			try {
				pagadorBancoBrasil.setLogradouroSacado(tupla[22].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O Logradouro do ponto de venda %s est\u00e1 fora do padr\u00e3o, favor corrigir", ptoVenda));
			}

			try {
				pagadorBancoBrasil.setBairroSacado(tupla[23].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O Bairro do ponto de venda %s est\u00e1 fora do padr\u00e3o, favor corrigir", ptoVenda));
			}

			try {
				pagadorBancoBrasil.setCidade(tupla[25].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"A cidade do ponto de venda %s est\u00e1 fora do padr\u00e3o, favor corrigir", ptoVenda));
			}

			try {
				pagadorBancoBrasil.setEstado(tupla[26].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O Estado do ponto de venda %s est\u00e1 fora do padr\u00e3o, favor corrigir", ptoVenda));
			}

			// The payer detail is nested in the title, so the title is the only object added to
			// the item.
			titulosBancoBrasil.setDetalheObrigatorioDadosPagadorBancoBrasil(pagadorBancoBrasil);
			arquivoRemessaItem.addTitulo(titulosBancoBrasil);
		}
		// The footers are created empty except for the account count. They are attached only when
		// some row produced an item.
		if (arquivoRemessaItem != null) {
			rodapeRemessaLoteBancoBrasil = new RodapeRemessaLoteBancoBrasil();
			rodapeRemessaBancoBrasil = new RodapeRemessaBancoBrasil();

			// Only the file footer's account count is set. The batch footer is attached with no
			// values set here.
			rodapeRemessaBancoBrasil.setQtdContas(0);
			rodapeRemessaBancoBrasil.setRodapeRemessaLoteBancoBrasil(rodapeRemessaLoteBancoBrasil);

			arquivoRemessaItem.setRodapeRemessa(rodapeRemessaBancoBrasil);
		}

		// For remessa 15 generated on 3 March, the name is "BB0303" + "15" + ".REM".
		nomeArquivo += (new DecimalFormat("##")).format(variavel) + ".REM";
		arquivoRemessa.setNomeArquivo(nomeArquivo);

		return arquivoRemessa;
	}

	/**
	 * Builds the same nested shape as remessaBancoBrasil but allows a single header. A row whose
	 * convenio differs from the first ends the call. Every row is counted and written, with no
	 * nosso número format filter. Each boleto takes two consecutive record numbers, and the
	 * footers report the row count and summed value.
	 */
	@Override
	public ArquivoRemessa remessaSicoob(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) throws Exception {
		// selecionar info para montar as linhas

		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");

		sb.append("fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		// Unlike the other banks, a missing counter defaults to 1 here, so the first Sicoob
		// remessa is numbered 2.
		sb.append("(NVL(fp.COUNT_REMESSA, 1) + 1)  AS \"idRemessa\", ");// idRemessa
																		// campo
																		// calculado

		sb.append("fp.COD_EMP_BANCO AS \"codEmpresaBanco\", ");
		sb.append("emp.CNPJ AS \"cnpj\", ");
		sb.append("emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		sb.append("fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append("fp.BOLETO_BANCO_CONTA AS \"conta\", ");
		sb.append("fp.BOLETO_BANCO_CONTA_DIGITO AS \"dac\", ");
		sb.append("fp.BOLETO_BANCO_CARTEIRA AS \"carteira\", ");

		sb.append("fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append("fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append("fb.VALORDOCUMENTO AS \"valor\", ");
		sb.append("99 AS \"especieTitulo\", ");
		sb.append("fb.FECDOCUMENTO AS \"dataEmissao\", ");
		sb.append("' ' AS \"instrucao1\", ");
		sb.append("' ' AS \"instrucao2\", ");
		sb.append("fb.MORA AS \"valorAtraso\", ");
		sb.append("fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append("fb.DEDUCOES AS \"valorAbatimento\", ");

		sb.append("'cnpj' as \"tipoInscricaoPagador\", ");
		sb.append("pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append("pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		sb.append("pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO AS \"logradouroPagador\", ");
		sb.append("pl.NOMBPLAZA AS \"bairroPagador\", ");
		sb.append("pv.CODPOSTAL AS \"cepPagador\", ");
		sb.append("ci.NOMBCIUDAD AS \"cidadePagador\", ");
		sb.append("es.NOMBESTADO AS \"estadoPagador\", ");
		sb.append("fp.BOLETO_BANCO_AGENCIA_DIGITO AS \"digitoAgencia\", ");
		sb.append("fp.BOLETO_BANCO_CARTEIRA_VARIAVEL AS \"variavelCarteira\", ");
		// CVEESTADO, column 29, is the state key. The payer gets both it and the state name from
		// column 26.
		sb.append("es.CVEESTADO AS \"cveEstado\" ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		// gerar cabeçalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.SICOOB_240_Envio);

		// NOME ARQUIVO
		String nomeArquivo = "Sicoob" + new SimpleDateFormat("ddMM").format(new Date());
		int variavel = 0;
		// Each boleto uses two sequence numbers: the title record gets the odd one and the payer
		// record the next even one. The first boleto gets 1 and 2, the second 3 and 4.
		int seqRegistro = 1;
		int qtdeTitulos = 0;
		BigDecimal valorTitulos = BigDecimal.ZERO;

		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaSicoob cabecalhoRemessaSicoob = null;
		CabecalhoLoteRemessaSicoob cabecalhoLoteRemessaSicoob = null;
		RodapeRemessaLoteSicoob rodapeRemessaLoteSicoob = null;
		RodapeRemessaSicoob rodapeRemessaSicoob = null;

		for (Object[] tupla : list) {

			Integer idRemessa = Integer.valueOf(tupla[1].toString());
			variavel = idRemessa;
			// A null convenio becomes "" and then "000000000" after padding, so rows without a
			// code still match each other.
			String codEmpresaBanco = tupla[2] == null ? "" : ((BigDecimal) tupla[2]).toString();

			// Left-padded to 9 digits, so 12345 becomes "000012345". A longer code keeps only its
			// last 9 digits.
			codEmpresaBanco = StringUtils.right("000000000" + codEmpresaBanco, 9);
			String nomeEmpresa = tupla[4].toString();
			BigDecimal valor = new BigDecimal(tupla[11].toString().replace(",", "."));
			// The row is counted before the convenio check. On a mismatch the call throws anyway,
			// so these totals are never used.
			qtdeTitulos++;
			valorTitulos = valorTitulos.add(valor);

			// A Sicoob file has a single header. A row with a different convenio aborts generation
			// instead of opening another item.
			if (cabecalhoRemessaSicoob == null) {

				cabecalhoRemessaSicoob = new CabecalhoRemessaSicoob();
				cabecalhoRemessaSicoob.setNumeroSequencialRemessa(idRemessa);
				cabecalhoRemessaSicoob.setCpfCnpj(Integer.parseInt(TipoInscricaoPagador.CNPJ.getId()));
				cabecalhoRemessaSicoob.setNumCpfCnpj(tupla[3].toString());
				cabecalhoRemessaSicoob.setNumAgencia(tupla[5].toString());
				cabecalhoRemessaSicoob.setDigAgencia(((BigDecimal) tupla[27]).toString());
				cabecalhoRemessaSicoob.setNumContaCorrente(tupla[6].toString());
				cabecalhoRemessaSicoob.setDigContaCorrente(tupla[7].toString());
				cabecalhoRemessaSicoob.setNomeEmpresa(nomeEmpresa);
				// The remessa number is set both as the sequence number and as the remessa number
				// field of the header.
				cabecalhoRemessaSicoob.setNumRemessa(idRemessa);
				cabecalhoRemessaSicoob.setDataGravacao(new Date());
				cabecalhoRemessaSicoob.setNumConvenio(codEmpresaBanco);

				cabecalhoLoteRemessaSicoob = new CabecalhoLoteRemessaSicoob();
				cabecalhoLoteRemessaSicoob.setCpfCnpj(Integer.parseInt(TipoInscricaoPagador.CNPJ.getId()));
				cabecalhoLoteRemessaSicoob.setNumCpfCnpj(tupla[3].toString());
				cabecalhoLoteRemessaSicoob.setNumAgencia(tupla[5].toString());
				cabecalhoLoteRemessaSicoob.setDigAgencia(((BigDecimal) tupla[27]).toString());
				cabecalhoLoteRemessaSicoob.setNumContaCorrente(tupla[6].toString());
				cabecalhoLoteRemessaSicoob.setDigContaCorrente(tupla[7].toString());
				cabecalhoLoteRemessaSicoob.setNomeEmpresa(nomeEmpresa);
				cabecalhoLoteRemessaSicoob.setNumeroRemessa(idRemessa);
				cabecalhoLoteRemessaSicoob.setDataGeracao(new Date());

				// adiciona o cabeçalho de lote dentro do cabeçalho da remessa
				cabecalhoRemessaSicoob.setCabecalhoLoteRemessaSicoob(cabecalhoLoteRemessaSicoob);

				arquivoRemessaItem = new ArquivoRemessaSicoob();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaSicoob);
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);

			} else {
				// The outer catch also catches the convenio exception, so a convenio mismatch
				// always surfaces with the header-assembly message.
				try {
					if (!cabecalhoRemessaSicoob.getNumConvenio().equals(codEmpresaBanco)) {
						throw new ValidacaoRemessaException(
								Labels.getLabel("relatorioRemessaCNAB.exception.ValidacaoRemessaConvenioException"));
					}
				} catch (Exception e2) {
					throw new ValidacaoRemessaException(Labels.getLabel(
							"relatorioRemessaCNAB.exception.ValidacaoRemessaMontagemCabecalhoException"));
				}
			}

			String[] doc = tupla[9].toString().split("-");
			DetalheObrigatorioSicoob titulosSicoob = new DetalheObrigatorioSicoob();
			titulosSicoob.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			titulosSicoob.setNumSeqRegistro(seqRegistro++);
			titulosSicoob.setNumAgencia(tupla[5].toString());
			titulosSicoob.setDigAgencia(((BigDecimal) tupla[27]).toString());

			titulosSicoob.setNumContaCorrente(tupla[6].toString());
			titulosSicoob.setDigContaCorrente(tupla[7].toString());
			titulosSicoob.setNossoNumero(doc[0]);
			titulosSicoob.setNumeroDoDocumento(tupla[0].toString());
			titulosSicoob.setVencimento((Date) tupla[10]);
			titulosSicoob.setValor(valor);
			titulosSicoob.setEmissao((Date) tupla[13]);

			// The carteira must be numeric text, since it is parsed as an int.
			titulosSicoob.setCodCarteira(Integer.valueOf(tupla[8].toString()));

			// A null MORA clears mora code, date and amount. Otherwise mora code 1 starts one day
			// after due date.
			try {
				titulosSicoob.setCodMora(1);
				titulosSicoob.setJurosDeMora(new BigDecimal(tupla[16].toString().replace(",", ".")));
				titulosSicoob.setDataMora(DateUtil.somarDias((Date) tupla[10], 1));
			} catch (NullPointerException e2) {
				titulosSicoob.setCodMora(BigDecimal.ZERO.intValue());
				titulosSicoob.setDataMora(null);
				titulosSicoob.setJurosDeMora(BigDecimal.ZERO);
			}

			// A null discount clears code and date. Otherwise code 1 applies up to the due date.
			try {
				titulosSicoob.setCodigoDesconto(1);
				titulosSicoob.setDataDesconto((Date) tupla[10]);
				titulosSicoob.setDescontoConcedido(new BigDecimal(tupla[17].toString().replace(",", ".")));
			} catch (NullPointerException e2) {
				titulosSicoob.setCodigoDesconto(BigDecimal.ZERO.intValue());
				titulosSicoob.setDataDesconto(null);
				titulosSicoob.setDescontoConcedido(BigDecimal.ZERO);
			}

			titulosSicoob.setIofDevido(BigDecimal.ZERO);

			try {
				titulosSicoob.setAbatimentoConcedido(new BigDecimal(tupla[18].toString().replace(",", ".")));
			} catch (NullPointerException e) {
				titulosSicoob.setAbatimentoConcedido(BigDecimal.ZERO);
			}

			// The empresa's own nosso número field is the boleto id.
			titulosSicoob.setNossoNumeroEmp(tupla[0].toString());

			// Protest code 1 after 1 day, write-off code 2 with 0 days, fixed for every title.
			titulosSicoob.setCodigoProtesto(1);
			titulosSicoob.setDiasProtesto(1);
			titulosSicoob.setCodigoBaixa(2);
			titulosSicoob.setDiasBaixa(0);
			// The contract number is the boleto id parsed as an int.
			titulosSicoob.setNumeroContrato(Integer.parseInt(tupla[0].toString()));

			DetalheObrigatorioDadosPagadorSicoob pagadorSicoob = new DetalheObrigatorioDadosPagadorSicoob();
			pagadorSicoob.setNumeroSequencialRegistro(seqRegistro++);
			pagadorSicoob.setTipoInscricaoSacado(Integer.parseInt(TipoInscricaoPagador.CNPJ.getId()));
			pagadorSicoob.setNomeSacado(tupla[21].toString());

			String cep = "";
			try {
				cep = StringUtils.right(ZERO_ESQUERDA + tupla[24].toString(), 8);
			} catch (Exception e2) {
				cep = ZERO_ESQUERDA;
			}

			// Same 8-digit padding as Banco do Brasil: a null CEP becomes 0 prefix and 0 suffix.
			int cepPrefix = Integer.parseInt(cep.substring(0, 5));
			int cepSufix = Integer.parseInt(cep.substring(5));

			pagadorSicoob.setCepSacado(cepPrefix);
			pagadorSicoob.setSufixoCep(cepSufix);

			// No correspondent bank is used: code 0 and an empty nosso número.
			pagadorSicoob.setCodBancoCorresp(0);
			pagadorSicoob.setNossoNumeroNoBancoCorresp("");

			try {
				// These messages pass a label key, null and the column that failed, instead of
				// formatted text. In the null case, the value passed is null itself.
				pagadorSicoob.setNumeroInscricaoSacado(tupla[20].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"relatorioRemessaCNAB.exception.ValidacaoRemessaCNPJException", null,
						tupla[20]);
			}
			try {
				pagadorSicoob.setLogradouroSacado(tupla[22].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"relatorioRemessaCNAB.exception.ValidacaoRemessaLogradouroException", null,
						tupla[22]);
			}

			try {
				pagadorSicoob.setBairroSacado(tupla[23].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"relatorioRemessaCNAB.exception.ValidacaoRemessaBairroException", null,
						tupla[23]);
			}

			try {
				pagadorSicoob.setCidade(tupla[25].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"relatorioRemessaCNAB.exception.ValidacaoRemessaCidadeException", null,
						tupla[25]);
			}

			try {
				pagadorSicoob.setEstado(tupla[26].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"relatorioRemessaCNAB.exception.ValidacaoRemessaEstadoException", null,
						tupla[26]);
			}

			try {
				pagadorSicoob.setCveEstado(tupla[29].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"relatorioRemessaCNAB.exception.ValidacaoRemessaCVEEstadoException", null,
						tupla[29]);
			}

			titulosSicoob.setDetalheObrigatorioDadosPagadorSicoob(pagadorSicoob);
			arquivoRemessaItem.addTitulo(titulosSicoob);
		}
		// The batch footer and file footer both report the number of rows read as the quantity,
		// along with the summed value.
		if (arquivoRemessaItem != null) {
			rodapeRemessaLoteSicoob = new RodapeRemessaLoteSicoob();
			// The batch footer number is the row count. Three rows give 3, even though they used
			// record numbers 1 to 6.
			rodapeRemessaLoteSicoob.setNumeroSequencialRegistro(qtdeTitulos);
			rodapeRemessaLoteSicoob.setValorRegistros(valorTitulos);

			rodapeRemessaSicoob = new RodapeRemessaSicoob();

			// A single batch is declared, and the title count is set as the file quantity.
			rodapeRemessaSicoob.setQtdLotes(1);
			rodapeRemessaSicoob.setQtdArquivos(qtdeTitulos);
			rodapeRemessaSicoob.setQtdContas(0);
			rodapeRemessaSicoob.setRodapeRemessaLoteSicoob(rodapeRemessaLoteSicoob);

			arquivoRemessaItem.setRodapeRemessa(rodapeRemessaSicoob);
		}

		nomeArquivo += new DecimalFormat("##").format(variavel) + ".REM";
		arquivoRemessa.setNomeArquivo(nomeArquivo);

		return arquivoRemessa;
	}

	/**
	 * Builds one item from the first row's header, with no nosso número format filter. The company
	 * code is padded to 7 digits and flags layout version "007" when longer than 6. Records are
	 * numbered from 0, the late amount always comes from the mora percentage, and the footer
	 * number equals the rows read.
	 */
	@Override
	public ArquivoRemessa remessaCaixa(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) throws Exception {
		// selecionar info para montar as linhas

		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");

		sb.append("fb.FECHAMENTOBOLETO_ID AS \"id\", ");
		sb.append("(NVL(fp.COUNT_REMESSA, 0) + 1)  AS \"idRemessa\", ");// idRemessa
																		// campo
																		// calculado

		sb.append("fp.COD_EMP_BANCO AS \"codEmpresaBanco\", ");
		sb.append("emp.CNPJ AS \"cnpj\", ");
		sb.append("emp.NOMBEMPRESA AS \"nomeEmpresa\", ");
		sb.append("fp.BOLETO_BANCO_AGENCIA AS \"agencia\", ");
		sb.append("fb.NOSSONUMERO AS \"nossoNumero\", ");
		sb.append("fb.FECVENCIMENTO AS \"vencimento\", ");
		sb.append("fb.VALORDOCUMENTO AS \"valor\", ");
		sb.append("fb.FECDOCUMENTO AS \"dataEmissao\", ");
		// Column 10 is porc_mora wrapped in NVL, the only mora source this layout selects.
		sb.append("(nvl(fb.porc_mora, 0)) AS \"porcMora\", ");
		sb.append("fb.DESCONTOS AS \"valorDesconto\", ");
		sb.append("fb.DEDUCOES AS \"valorAbatimento\", ");

		sb.append("'cnpj' as \"tipoInscricaoPagador\", ");
		sb.append("pv.NUMDOCPUNTOVENTA AS \"numeroInscricaoPagador\", ");
		sb.append("pv.NOMBPUNTOVENTA AS \"nomePagador\", ");
		sb.append("pv.DIRECCIONCALLE || ', ' || pv.DIRECCIONNUMERO AS \"logradouroPagador\", ");
		sb.append("pl.NOMBPLAZA AS \"bairroPagador\", ");
		sb.append("pv.CODPOSTAL AS \"cepPagador\", ");
		sb.append("ci.NOMBCIUDAD AS \"cidadePagador\", ");
		sb.append("es.NOMBESTADO AS \"estadoPagador\" ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		// gerar cabeçalho remessa
		ArquivoRemessa arquivoRemessa = new ArquivoRemessa(BancoLayout.CAIXA_400_Envio);

		// NOME ARQUIVO
		String nomeArquivo = "CEF" + new SimpleDateFormat("ddMM").format(new Date());
		int variavel = 0;
		int seqRegistro = 0;
		int qtdeTitulos = 0;

		ArquivoRemessaItem arquivoRemessaItem = null;
		CabecalhoRemessaCaixa cabecalhoRemessaCaixa = null;
		RodapeRemessaPadrao rodape = null;
		for (Object[] tupla : list) {

			Integer idRemessa = Integer.valueOf(tupla[1].toString());
			variavel = idRemessa;
			// A null code becomes "", so versao is "" and the padded code is "0000000".
			String codEmpresaBanco = tupla[2] == null ? "" : ((BigDecimal) tupla[2]).toString();
			// Codes longer than 6 digits set the layout version to "007". The code is then
			// left-padded to 7, so 123 becomes "0000123".
			String versao = codEmpresaBanco.length() > 6 ? "007" : "";
			// Worked case: "1234567" has 7 digits, so the version is "007" and the code stays
			// "1234567". "12345678" also gives "007" but keeps only "2345678".
			codEmpresaBanco = StringUtils.right("0000000" + codEmpresaBanco, 7);

			String nomeEmpresa = tupla[4].toString();
			BigDecimal valor = new BigDecimal(tupla[8].toString().replace(",", "."));
			qtdeTitulos++;

			if (cabecalhoRemessaCaixa == null) {

				cabecalhoRemessaCaixa = new CabecalhoRemessaCaixa();
				cabecalhoRemessaCaixa.setAgenciaBeneficiario(tupla[5].toString());
				cabecalhoRemessaCaixa.setCodigoEmpresa(codEmpresaBanco);
				cabecalhoRemessaCaixa.setNomeEmpresa(nomeEmpresa);
				cabecalhoRemessaCaixa.setDataGravacao(new Date());
				cabecalhoRemessaCaixa.setNumeroSequencialRemessa(idRemessa);
				// The layout version comes from the first row only, since the header is never
				// rebuilt.
				cabecalhoRemessaCaixa.setVersaoLayout(versao);

				arquivoRemessaItem = new ArquivoRemessaCaixa();
				arquivoRemessaItem.setCabecalhoRemessa(cabecalhoRemessaCaixa);
				arquivoRemessa.addItem((ArquivoRemessaItemInteface) arquivoRemessaItem);
			}

			DetalheObrigatorioCaixa titulosCaixa = new DetalheObrigatorioCaixa();
			titulosCaixa.setIdBoletoFechamento(Integer.valueOf(tupla[0].toString()));
			// Title records are numbered from 0, since the post-increment returns 0 first.
			titulosCaixa.setNumeroSequencialRegistro(seqRegistro++);
			// The nosso número goes in whole, dash included.
			titulosCaixa.setNossoNumero(tupla[6].toString());
			titulosCaixa.setNumeroDoDocumento(tupla[0].toString());
			titulosCaixa.setVencimento((Date) tupla[7]);
			titulosCaixa.setValor(valor);
			titulosCaixa.setEmissao((Date) tupla[9]);

			// Caixa has no stored MORA column here. The late amount is always porc_mora as a
			// percentage of the value, and porc_mora is already NVL'd to 0.
			try {
				titulosCaixa.setValorAtraso(
						calculaValorMora(new BigDecimal(tupla[10].toString().replace(",", ".")), valor));
			} catch (NullPointerException e2) {
				titulosCaixa.setValorAtraso(BigDecimal.ZERO);
			}
			try {
				// The discount limit date is always the due date, with or without a discount
				// amount.
				titulosCaixa.setDataLimiteDesconto((Date) tupla[7]);
				titulosCaixa.setValorDesconto(new BigDecimal(tupla[11].toString().replace(",", ".")));
			} catch (NullPointerException e2) {
				titulosCaixa.setDataLimiteDesconto((Date) tupla[7]);
				titulosCaixa.setValorDesconto(BigDecimal.ZERO);
			}

			titulosCaixa.setValorIOF(BigDecimal.ZERO);

			try {
				titulosCaixa.setValorAbatimentoConcedido(new BigDecimal(tupla[12].toString().replace(",", ".")));
			} catch (NullPointerException e2) {
				titulosCaixa.setValorAbatimentoConcedido(BigDecimal.ZERO);
			}

			titulosCaixa.setNomeSacado(tupla[15].toString());

			titulosCaixa.setTipoInscricaoPagador(TipoInscricaoPagador.CNPJ);
			String cep;
			try {
				// This inscription is the empresa's CNPJ, column 3, digits only. The sacado
				// inscription below takes the point of sale document, column 14, as stored.
				titulosCaixa.setNumeroInscricao(tupla[3].toString().replaceAll(NUMERAIS, ""));
				cep = "";
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s1 est\u00e1 fora do padr\u00e3o, favor corrigir", tupla[15]));
			}
			try {
				// The CEP is padded to 8 digits, and a null CEP becomes all zeros. It is kept as a
				// string, not split.
				cep = StringUtils.right(ZERO_ESQUERDA + tupla[18].toString(), 8);
			} catch (Exception e1) {
				cep = ZERO_ESQUERDA;
			}

			// The padded CEP is stored as text, keeping leading zeros, unlike the int split in
			// remessaBancoBrasil.
			titulosCaixa.setCepSacado(cep);
			try {
				titulosCaixa.setNumeroInscricaoSacado(tupla[14].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(String.format(
						"O CNPJ do ponto de venda %s1 est\u00e1 fora do padr\u00e3o, favor corrigir", tupla[15]));
			}
			try {
				titulosCaixa.setEnderecoSacado(tupla[16].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException("O Logradouro do ponto de venda " + tupla[15]
						+ " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			try {
				titulosCaixa.setBairroSacado(tupla[17].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Bairro do ponto de venda " + tupla[15] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				titulosCaixa.setCidade(tupla[19].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"A cidade do ponto de venda " + tupla[15] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}
			try {
				titulosCaixa.setEstado(tupla[20].toString());
			} catch (Exception e2) {
				throw new ValidacaoRemessaException(
						"O Estado do ponto de venda " + tupla[15] + " est\u00e1 fora do padr\u00e3o, favor corrigir");
			}

			titulosCaixa.setSacadorAvalista("");
			arquivoRemessaItem.addTitulo(titulosCaixa);
		}
		// The footer's sequence number is the number of titles read.
		if (rodape == null && arquivoRemessaItem != null) {
			rodape = new RodapeRemessaPadrao();
			rodape.setNumeroSequencialRegistro(qtdeTitulos);
			arquivoRemessaItem.setRodapeRemessa(rodape);
		}
		// The name is "CEF" plus day and month plus the remessa number of the last row, such as
		// "CEF0303" + "15" + ".REM".
		nomeArquivo += (new DecimalFormat("##")).format(variavel) + ".REM";
		arquivoRemessa.setNomeArquivo(nomeArquivo);

		return arquivoRemessa;
	}

	/**
	 * Builds the shared FROM/WHERE/ORDER BY tail for every remessa query. The :empresaId parameter
	 * is always present, but :dataDe and :dataAte appear only when hasDate is true, so callers
	 * must bind the dates under exactly the same condition. Without reenviar, only boletos with no
	 * REMESSA_ID yet are selected. Rows come ordered by FECMODIF, then FECDOCUMENTO.
	 */
	private void writeFROMClause(StringBuilder sb, boolean hasDate, Boolean reenviar) {
		sb.append(" FROM ");

		sb.append(" FECHAMENTO_BOLETO fb ");
		// The inner joins drop any boleto whose current account, point of sale, empresa or general
		// parameters are inactive.
		sb.append(" INNER JOIN FECHAMENTO_CNTCORRENTE fc on fb.FECHAMENTOCNTCORRENTE_ID = "
				+ "fc.FECHAMENTOCNTCORRENTE_ID AND fc.ACTIVO = 1 ");
		sb.append(" INNER JOIN PUNTO_VENTA pv on pv.PUNTOVENTA_ID = fc.PUNTOVENTA_ID AND pv.ACTIVO = 1 ");

		sb.append(" INNER JOIN EMPRESA emp on emp.EMPRESA_ID = fc.EMPRESA_ID AND emp.ACTIVO = 1 ");
		sb.append(" INNER JOIN FECHAMENTO_PARAMGERAL fp on fp.EMPRESA_ID = emp.EMPRESA_ID AND fp.ACTIVO = 1 ");
		// Only points of sale set up for this empresa with TIPOPAGAMENTO 'B' are included.
		sb.append(" INNER JOIN FECHAMENTO_PARAMPTOVTA fppv on fppv.EMPRESA_ID = emp.EMPRESA_ID AND fppv.ACTIVO = 1 and "
				+ "pv.PUNTOVENTA_ID = fppv.PUNTOVENTA_ID AND fppv.TIPOPAGAMENTO = 'B' ");

		// The LEFT JOINs keep a boleto even when the bank, stop, city, plaza, state or bank
		// account is missing. Those columns then come back null.
		sb.append(" LEFT JOIN INSTI_FINANCEIRA ifi ON ifi.CODIGO = fp.BOLETO_BANCO_COD ");

		sb.append(" LEFT JOIN PARADA pa on pa.PARADA_ID = pv.PARADA_ID AND pa.ACTIVO = 1 ");
		sb.append(" LEFT JOIN CIUDAD ci on ci.CIUDAD_ID = pa.CIUDAD_ID AND ci.ACTIVO = 1 ");
		// The plaza is reached through the city, and the city through the point of sale's stop.
		// Without a stop, all four location columns are null.
		sb.append(" LEFT JOIN PLAZA pl on pl.PLAZA_ID = ci.PLAZA_ID AND pl.ACTIVO = 1 ");
		sb.append(" LEFT JOIN ESTADO es on es.ESTADO_ID = ci.ESTADO_ID AND es.ACTIVO = 1 ");
		// The bank account must match both the empresa and the institution whose CODIGO equals the
		// parameter's bank code. Each additional active match repeats the boleto row.
		sb.append(" LEFT JOIN EMPRESA_CONTABANCARIA ecb ON emp.EMPRESA_ID = ecb.EMPRESA_ID AND "
				+ "ifi.INSTIFINANCEIRA_ID = ecb.INSTIFINANCEIRA_ID AND ecb.ACTIVO = 1 ");
		sb.append(" WHERE fb.activo = 1 ");
		// reenviar is unboxed here, so a null reenviar throws NullPointerException. With true,
		// boletos already sent are selected again.
		if (!reenviar) {
			sb.append(" AND fb.REMESSA_ID IS NULL ");
		}
		sb.append(" AND fp.EMPRESA_ID = :empresaId ");
		if (hasDate) {
			// BETWEEN includes both ends of the range.
			sb.append(" AND fb.FECDOCUMENTO BETWEEN :dataDe AND :dataAte ");
		}
		sb.append(" ORDER BY ");
		sb.append(" fb.FECMODIF, fb.FECDOCUMENTO ");
	}

	/**
	 * Returns light FechamentoBoleto objects with only the listed fields and nested ids and names
	 * filled in. It uses the same filters and order as the remessa queries.
	 */
	@Override
	public List<FechamentoBoleto> obtenerTodosParaRemessa(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) {

		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT ");
		// The aliases are ignored. Values are read by position, 0 to 11.
		sb.append(" fb.FECHAMENTOBOLETO_ID AS fechamentoboletoId, ");
		sb.append(" fb.nossonumero, ");
		sb.append(" fb.FECDOCUMENTO, ");
		sb.append(" fb.FECVENCIMENTO, ");
		sb.append(" fb.VALORDOCUMENTO, ");
		sb.append(" fb.STATUS, ");
		sb.append(" fb.REMESSA_ID as remessaId, ");
		sb.append(" fc.FECHAMENTOCNTCORRENTE_ID as fcId, ");
		sb.append(" emp.NOMBEMPRESA, ");
		sb.append(" pv.NOMBPUNTOVENTA, ");
		sb.append(" emp.EMPRESA_ID AS codEmpresaBanco, ");
		sb.append(" pv.PUNTOVENTA_ID ");

		writeFROMClause(sb, (dataDe != null && dataAte != null), reenviar);

		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger(EMPRESA_ID, empresa.getEmpresaId());
		if (dataDe != null && dataAte != null) {
			query.setDate(DATA_DE, dataDe);
			query.setDate(DATA_ATE, dataAte);
		}

		List<Object[]> list = query.list();

		List<FechamentoBoleto> retorno = new ArrayList<FechamentoBoleto>();
		for (Object[] tupla : list) {

			FechamentoBoleto fb = new FechamentoBoleto();
			fb.setFechamentoboletoId(Long.valueOf(tupla[0].toString()));
			// A null nosso número or status throws NullPointerException at toString.
			fb.setNossonumero(tupla[1].toString());
			fb.setFecdocumento((Date) tupla[2]);
			fb.setFecvencimento((Date) tupla[3]);
			// VALORDOCUMENTO is cast directly to BigDecimal without text parsing.
			fb.setValordocumento((BigDecimal) tupla[4]);
			fb.setStatus(tupla[5].toString());
			// A null REMESSA_ID stays null, which is how a boleto not yet sent appears here.
			fb.setRemessaId(tupla[6] == null ? null : Long.valueOf(tupla[6].toString()));

			FechamentoCntcorrente fcc = new FechamentoCntcorrente();
			fcc.setFechamentocntcorrenteId(Long.valueOf(tupla[7].toString()));

			// The empresa id column is named codEmpresaBanco here. It is used as the Empresa id,
			// and null becomes 0.
			Integer codEmpresaBanco = tupla[10] != null ? Integer.valueOf(tupla[10].toString()) : 0;
			fcc.setEmpresa(new Empresa(codEmpresaBanco, tupla[8].toString()));

			// A null point of sale id becomes 0, as the empresa id does above.
			Integer codPuntoVenta = tupla[11] != null ? Integer.valueOf(tupla[11].toString()) : 0;
			fcc.setPuntoventa(new PuntoVenta(codPuntoVenta, tupla[9].toString()));

			fb.setFechamentoCntcorrente(fcc);

			retorno.add(fb);
		}
		return retorno;
	}

	/**
	 * Atualiza o ID remessa nos títulos
	 */
	@Override
	public Boolean atualizaRemessa(Empresa empresa, ArquivoRemessa arquivoRemessa) throws Exception {

		// Stamps each boleto with the remessa sequence of its file item, then stores that sequence
		// as COUNT_REMESSA. The next query then yields COUNT_REMESSA + 1, so a remessa 8 written
		// now makes the next one 9. All statements are batched and committed together.
		if (arquivoRemessa == null || arquivoRemessa.getItens() == null) {
			return false;
		}

		// Collects ids as ",id1,id2,…", each with a leading comma that is dropped before use.
		String ids = "";
		int count = 0;
		int seqRemessa = 0;

		// The session's JDBC connection is used directly. Autocommit is turned off so the batch
		// commits as one unit.
		Connection con = getSession().connection();
		Statement stmt = con.createStatement();
		con.setAutoCommit(false);

		for (ArquivoRemessaItemInteface ar : arquivoRemessa.getItens()) {
			for (DetalheObrigatorio boleto : ar.getTitulos()) {
				// atualiza em blocos de 50 boletos
				if (count == 50) {
					// substring(1) drops the leading comma, so ",11,12" becomes "11,12".
					ids = ids.substring(1);
					stmt.addBatch(
							"UPDATE FECHAMENTO_BOLETO SET REMESSA_ID = " + seqRemessa + " WHERE FECHAMENTOBOLETO_ID IN ( " + ids + " )");
					count = 0;
					ids = "";
				}
				// For example, 120 titles produce IN lists of 50, 50 and 20 ids.
				ids += "," + boleto.getIdBoletoFechamento();
				// seqRemessa always ends up holding the last item's header sequence. Both the last
				// IN batch and the COUNT_REMESSA update use that value.
				seqRemessa = ar.getCabecalhoRemessa().getNumeroSequencialRemessa();
				count++;
			}
		}
		// Flushes whatever remains after the loop. count is never above 50 here, so this always
		// runs.
		if (count <= 50) {
			// With items but no titles, ids is empty and substring(1) throws
			// StringIndexOutOfBoundsException before any update runs.
			ids = ids.substring(1);
			stmt.addBatch(
					"UPDATE FECHAMENTO_BOLETO SET REMESSA_ID = " + seqRemessa + " WHERE FECHAMENTOBOLETO_ID IN ( " + ids + " )");
			count = 0;
			ids = "";
		}

		// COUNT_REMESSA is what every query turns into idRemessa through NVL(COUNT_REMESSA, 0) +
		// 1. Writing it here is what advances the numbering for the next file.
		stmt.addBatch(
				("UPDATE FECHAMENTO_PARAMGERAL SET COUNT_REMESSA = " + seqRemessa + " WHERE EMPRESA_ID = " + empresa.getEmpresaId()));
		// Nothing reaches the database until here. An exception while building the batch leaves
		// both tables untouched.
		stmt.executeBatch();
		con.commit();
		stmt.close();

		return Boolean.TRUE;
	}

	/**
	 * Looks up a constant's value by name with HQL on the mapped Constante entity. The name is
	 * bound as a parameter.
	 */
	public String buscarConstante(String nombre) {
		StringBuilder hql = new StringBuilder();

		hql.append(" select ");
		hql.append(" \tvalorconstante ");
		hql.append(" from ");
		hql.append(" \tConstante ");
		hql.append(" where ");
		hql.append(" \tnombconstante = :nombre ");
		hql.append(" \tand activo = 1 ");

		Query query = getSession().createQuery(hql.toString());
		query.setParameter("nombre", nombre);

		// Returns null when no active constant has that name. More than one match makes
		// uniqueResult throw.
		return (String) query.uniqueResult();
	}

	@Override
	public List<Empresa> getEmpresas() {
		// Returns the empresa of every active general parameter row whose empresa is active. An
		// empresa with several such rows appears once per row.
		Query query = getSession().createQuery("SELECT param.empresa FROM FechamentoParamgeral param "
				+ "WHERE param.activo = 1 AND param.empresa.activo = 1");
		return query.list();
	}

	/**
	 * Joins three zero-padded parts into a 20-character code: agencia to 4 digits, convenio to 8,
	 * and the account without its last character to 8. For example, agencia "123", convenio "4567"
	 * and conta "98765" give "0123" + "00004567" + "00009876".
	 */
	private String gerarCodigoTransmissao(String agencia, String numeroConvenio, String numeroConta,
			String contaDigito) {

		StringBuilder sb = new StringBuilder();

		sb.append(StringUtils.leftPad(agencia, 4, '0'));
		sb.append(StringUtils.leftPad(numeroConvenio, 8, '0'));
		// An empty conta makes substring(0, -1) throw. leftPad never truncates, so a part longer
		// than its width makes the code longer than 20.
		sb.append(StringUtils.leftPad(numeroConta.substring(0, numeroConta.length() - 1), 8, '0'));
		return sb.toString();
	}

	/**
	 * Turns a percentage into an amount, rounded half up to 2 decimals. For example, valor 150.00
	 * with mora 2 gives 3.00, and 1% of 33.33 gives 0.3333, rounded to 0.33. A null, zero or
	 * negative mora yields zero.
	 */
	private BigDecimal calculaValorMora(BigDecimal mora, BigDecimal valor) {
		if (mora != null && mora.compareTo(BigDecimal.ZERO) > 0) {
			// divide without a scale is safe here, because dividing by 100 always has an exact
			// decimal result. Only then is the value rounded.
			BigDecimal valorMora = valor.multiply(mora).divide(new BigDecimal("100"));
			return valorMora.setScale(2, RoundingMode.HALF_UP);
		} else {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Finds an active boleto by nosso número within an empresa, matched through the current
	 * account's EMPRESA_ID rather than the parameter table.
	 */
	@Override
	public FechamentoBoleto obtenerFechamentoBoletoPorNossoNumero(String nossoNumero, Integer empresaId) {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT ");
		sb.append(" fb.FECHAMENTOBOLETO_ID AS fechamentoboletoId, ");
		sb.append(" fb.nossonumero, ");
		sb.append(" fb.FECDOCUMENTO, ");
		sb.append(" fb.FECVENCIMENTO, ");
		sb.append(" fb.VALORDOCUMENTO, ");
		sb.append(" fb.STATUS as status, ");
		sb.append(" fb.REMESSA_ID as remessaid, ");
		sb.append(" fb.indboletoquitado as indBoletoQuitado ");
		sb.append(" FROM ");
		sb.append(" FECHAMENTO_BOLETO fb ");
		sb.append(" INNER JOIN FECHAMENTO_CNTCORRENTE fc on fb.FECHAMENTOCNTCORRENTE_ID = "
				+ "fc.FECHAMENTOCNTCORRENTE_ID AND fc.ACTIVO = 1 ");
		sb.append(" WHERE fb.activo = 1 ");
		sb.append(" AND fb.nossonumero = :nossoNumero ");
		sb.append(" AND fc.EMPRESA_ID = :empresaId ");

		// Only the five scalar aliases are mapped onto the bean. The dates and VALORDOCUMENTO in
		// the SELECT are not copied.
		Query query = getSession().createSQLQuery(sb.toString())
				.addScalar("fechamentoboletoId", LongType.INSTANCE)
				.addScalar("nossonumero", StringType.INSTANCE)
				.addScalar("status", StringType.INSTANCE)
				.addScalar("remessaId", LongType.INSTANCE)
				.addScalar("indBoletoQuitado", BooleanType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(FechamentoBoleto.class));
		query.setString("nossoNumero", nossoNumero);
		query.setInteger(EMPRESA_ID, empresaId);
		// uniqueResult gives null when nothing matches and throws when more than one active boleto
		// shares the nosso número in that empresa.
		return (FechamentoBoleto) query.uniqueResult();
	}

	@Override
	public boolean quitarFechamentoBoleto(Long fechamentoboletoId, Integer usuarioId, DetalheRetorno detalhe)
			throws SQLException {

		Connection con = getSession().connection();
		// Autocommit is turned off so the update is committed explicitly below.
		con.setAutoCommit(false);

		StringBuilder qry = new StringBuilder();
		// Marks the boleto settled, records the user and the juros, and sets FECBAIXA by parsing
		// the return date as DDMMYY text. It returns true only when exactly one active row
		// changed.
		qry.append(" update FECHAMENTO_BOLETO set INDBOLETOQUITADO = 1, ");
		qry.append(" FECMODIF = SYSDATE, ");
		// The user id and, below, the juros and boleto id are appended as text. Only the
		// settlement date is a bound parameter.
		qry.append(" USUARIO_ID_QUITA = ").append(usuarioId);
		qry.append(" , FECBAIXA = TO_DATE(?, 'DDMMYY')");
		// A null juros is stored as 0.
		if (detalhe.getValorJuros() != null) {
			qry.append(" , VALOR_JUROS = ").append(detalhe.getValorJuros());
		} else {
			qry.append(" , VALOR_JUROS = 0 ");
		}
		qry.append(" where FECHAMENTOBOLETO_ID = ").append(fechamentoboletoId);
		qry.append(" AND ACTIVO = 1 ");

		PreparedStatement stmt = con.prepareStatement(qry.toString());
		// The settlement date is converted with String.valueOf and must read as DDMMYY text, such
		// as "150324".
		stmt.setString(1, String.valueOf(detalhe.getDataBaixa()));
		int qtd = stmt.executeUpdate();

		con.commit();
		stmt.close();
		con.close();

		// False means no active boleto had that id, so nothing was marked settled.
		return qtd == 1;
	}

	@Override
	public boolean quitarFechamentoBoleto(DetalheRetorno detalhe, Integer usuarioId)
			throws SQLException {

		// Same steps as the id-based overload: autocommit off, one update, explicit commit, then
		// close.
		Connection con = getSession().connection();
		con.setAutoCommit(false);

		StringBuilder qry = new StringBuilder();
		qry.append(" update FECHAMENTO_BOLETO set INDBOLETOQUITADO = 1, ");
		qry.append(" FECMODIF = SYSDATE, ");
		qry.append(" USUARIO_ID_QUITA = ").append(usuarioId);
		qry.append(" , FECBAIXA = TO_DATE(?, 'DDMMYY')");
		if (detalhe.getValorJuros() != null) {
			qry.append(" , VALOR_JUROS = ").append(detalhe.getValorJuros());
		} else {
			qry.append(" , VALOR_JUROS = 0 ");
		}
		// Same update as the id-based overload, with the id taken from the return detail.
		qry.append(" where FECHAMENTOBOLETO_ID = ").append(detalhe.getIdBoletoFechamento());
		qry.append(" AND ACTIVO = 1 ");

		PreparedStatement stmt = con.prepareStatement(qry.toString());
		stmt.setString(1, String.valueOf(detalhe.getDataBaixa()));
		int qtd = stmt.executeUpdate();

		con.commit();
		stmt.close();
		con.close();

		return qtd == 1;
	}

	/**
	 * Clears all three discount fields together, so code, date and amount never disagree.
	 */
	private void zerarDesconto(DetalheObrigatorioDadosTitulosBancoBrasil titulo) {
		titulo.setCodigoDesconto(0);
		titulo.setDataDesconto(null);
		titulo.setDescontoConcedido(BigDecimal.ZERO);
	}

	/**
	 * Same projection and bean mapping as the nosso número lookup, keyed by boleto id. It returns
	 * null when no active row matches.
	 */
	@Override
	public FechamentoBoleto obtenerFechamentoBoletoPorId(Integer idBoletoFechamento) {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT ");
		sb.append(" fb.FECHAMENTOBOLETO_ID AS fechamentoboletoId, ");
		sb.append(" fb.nossonumero, ");
		sb.append(" fb.FECDOCUMENTO, ");
		sb.append(" fb.FECVENCIMENTO, ");
		sb.append(" fb.VALORDOCUMENTO, ");
		sb.append(" fb.STATUS as status, ");
		sb.append(" fb.REMESSA_ID as remessaid, ");
		sb.append(" fb.indboletoquitado as indBoletoQuitado ");
		sb.append(" FROM ");
		sb.append(" FECHAMENTO_BOLETO fb ");
		sb.append(" INNER JOIN FECHAMENTO_CNTCORRENTE fc ");
		sb.append("   ON fb.FECHAMENTOCNTCORRENTE_ID = fc.FECHAMENTOCNTCORRENTE_ID ");
		sb.append("   AND fc.ACTIVO = 1 ");
		sb.append(" WHERE fb.activo = 1 ");
		sb.append(" AND fb.FECHAMENTOBOLETO_ID = :idFechamentoBoleto ");

		Query query = getSession().createSQLQuery(sb.toString())
				.addScalar("fechamentoboletoId", LongType.INSTANCE)
				.addScalar("nossonumero", StringType.INSTANCE)
				.addScalar("status", StringType.INSTANCE)
				.addScalar("remessaId", LongType.INSTANCE)
				.addScalar("indBoletoQuitado", BooleanType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(FechamentoBoleto.class));
		// The id is bound as an int under the :idFechamentoBoleto placeholder.
		query.setInteger("idFechamentoBoleto", idBoletoFechamento);
		return (FechamentoBoleto) query.uniqueResult();
	}
}
