/*
 * Reads a Bradesco CNAB 400 return file into an ArquivoRetorno. The base class's processaRetorno
 * loads the layout set in the constructor and reads the lines, then calls readHeader,
 * readTransacaoTitulos and readTrailler in that order, each with records TexGit has already split
 * into named fields. Each transaction becomes a DetalheRetornoBradesco whose occurrence and reject
 * motives are resolved to enums. The remittance hooks throw, so gerarRemessa on this class fails
 * as soon as it reaches an item's header.
 */
package com.lanbemex.ventaboletos.layouts;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.CabecalhoRetorno;
import com.lanbemex.ventaboletos.blocos.DadosBoleto;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.blocos.RateioDeCredito;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRetorno;
import com.lanbemex.ventaboletos.blocos.bradesco.DetalheRetornoBradesco;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.enuns.MotivoOcorrenciaBradesco;
import com.lanbemex.ventaboletos.enuns.OcorrenciaBradesco;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jrimum.texgit.Record;

/**
 * Lê o arquivo de retorno de acordo com o layout do BRADESCO 400.
 * 
 * As classes de remessa não são implementadas.
 */
public class BradescoProcessaRetorno extends AbstractFlatFile implements RetornoInteface {

	/**
	 * Construtor Padrão.
	 */
	public BradescoProcessaRetorno() {
		// The layout decides the record and field names read below, so a field renamed in the
		// layout must be renamed here too.
		super(BancoLayout.BRADESCO_400_Retorno);
	}

	@Override
	protected CabecalhoRetorno readHeader(Record header) {

		CabecalhoRetorno cabecalho = new CabecalhoRetorno();

		cabecalho.setCodEmpresa(header.<String> getValue("CodigoDaEmpresa"));
		cabecalho.setNomeEmpresa(header.<String> getValue("NomeDaEmpresa"));
		cabecalho.setCodigoBanco(header.<String> getValue("CodigoBanco"));
		cabecalho.setNomeBanco(header.<String> getValue("NomeBanco"));
		cabecalho.setDataGeracao(header.<Date> getValue("DataGravacaoArquivo"));
		cabecalho.setNumeroDoAvisoBancario(header.<String> getValue("NumeroAvisoBancario"));
		cabecalho.setNumeroSequencialRegistro(header.<Integer> getValue("NumeroSequencialRegistro"));

		return cabecalho;
	}

	/**
	 * Cada título traz a ocorrência (posições 109 a 110) e até cinco motivos de dois dígitos
	 * (posições 319 a 328); o motivo só vale junto com a sua ocorrência.
	 */
	@Override
	protected List<DetalheRetorno> readTransacaoTitulos(Collection<Record> registrosDeTransacoes) {

		List<DetalheRetorno> titulos = new ArrayList<DetalheRetorno>();

		for (Record registro : registrosDeTransacoes) {

			DetalheRetornoBradesco titulo = new DetalheRetornoBradesco();

			// Trimmed because the fixed-width field arrives padded with spaces.
			String numeroControle = StringUtils.trim(registro.<String> getValue("NumeroControleDoParticipante"));
			titulo.setNumeroControleDoParticipante(numeroControle);
			// A remessa grava o id do boleto no número de controle do participante.
			if (StringUtils.isNotEmpty(numeroControle) && StringUtils.isNumeric(numeroControle)) {
				// In commons-lang, isNumeric is true for an empty string, hence the isNotEmpty
				// test. "123" sets id 123, while "12A" or a blank value leaves the id unset.
				titulo.setIdBoletoFechamento(Integer.valueOf(numeroControle));
			}

			// Nosso número com dígito (11 + 1), no formato gravado no boleto: número-dígito.
			String nossoNumero = registro.getValue("NossoNumeroComDigito");
			// Splits number and check digit. For example, "000001234567" becomes "00000123456-7".
			// The value needs at least 11 characters or substring throws.
			titulo.setNossoNumero(nossoNumero.substring(0, 11) + "-" + nossoNumero.substring(11));

			titulo.setCodigoOcorrencia(registro.<String> getValue("IdentificacaoOcorrencia"));
			titulo.setDataBaixa(registro.<String> getValue("DataOcorrencia"));
			titulo.setValorJuros(registro.<BigDecimal> getValue("JurosDeMora"));
			titulo.setNumeroSequencialRegistro(registro.<Integer> getValue("NumeroSequencialRegistro"));

			OcorrenciaBradesco ocorrencia = OcorrenciaBradesco.getInstance(titulo.getCodigoOcorrencia());
			titulo.setOcorrencia(ocorrencia);

			// When no occurrence matched the code (null), no motives are read.
			if (ocorrencia != null) {
				// Padding to ten characters keeps substring(i, i + 2) in range for a shorter
				// field. For example, "0306" plus six spaces yields "03", "06" and three blank
				// pairs.
				String motivos = StringUtils.rightPad(registro.<String> getValue("MotivosDasRejeicoes"), 10);
				for (int i = 0; i < motivos.length(); i += 2) {
					// The motive is looked up under its occurrence. Pairs with no match come back
					// null and are dropped.
					MotivoOcorrenciaBradesco motivo = MotivoOcorrenciaBradesco.getInstance(ocorrencia,
							motivos.substring(i, i + 2));
					if (motivo != null) {
						titulo.addMotivoOcorrencia(motivo);
					}
				}
			}

			// Every record is added, even one with an unknown occurrence or id, so the list has
			// one title per transaction record.
			titulos.add(titulo);
		}

		return titulos;
	}

	@Override
	protected RodapeRetorno readTrailler(Record trailler) {
		// The trailler record is not read. An empty RodapeRetorno still gives the item a footer
		// object.
		return new RodapeRetorno();
	}

	/**
	 * Esta classe somente lê retorno; os métodos de remessa lançam
	 * UnsupportedOperationException.
	 */
	@Override
	protected void createHeader(CabecalhoRemessa cabecalhoRemessa) {
		throw new UnsupportedOperationException("Somente classe de Remessa.");
	}

	@Override
	protected void createTransacaoTitulos(DetalheObrigatorio titulo) {
		throw new UnsupportedOperationException("Somente classe de Remessa.");
	}

	@Override
	protected Record createDadosBoletos(DadosBoleto boleto) {
		throw new UnsupportedOperationException("Somente classe de Remessa.");
	}

	@Override
	protected Record createRateioDeCredito(RateioDeCredito rateioDeCredito) {
		throw new UnsupportedOperationException("Somente classe de Remessa.");
	}

	@Override
	protected void createTrailler(RodapeRemessa trailler) {
		throw new UnsupportedOperationException("Somente classe de Remessa.");
	}

}
