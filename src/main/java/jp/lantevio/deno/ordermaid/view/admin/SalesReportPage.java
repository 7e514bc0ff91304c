/*
 * Admin page that builds Excel sales reports in a configured directory. A form bound to the page's
 * own fields offers year and month pickers that default to today; one button passes the chosen
 * month to the sales builder, and the other runs the total builder with no date. Each button
 * initializes its builder with an output file and a classpath template, calls run, then shows the
 * file path or the I/O error message in the feedback panel.
 */
package jp.lantevio.deno.ordermaid.view.admin;

import com.google.inject.Inject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.SystemTable;
import jp.lantevio.deno.ordermaid.report.SalesReportBuilder;
import jp.lantevio.deno.ordermaid.report.TotalReportBuilder;
import jp.lantevio.deno.ordermaid.view.BasePage;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.CompoundPropertyModel;

public class SalesReportPage extends BasePage {

	@Inject
	SalesReportBuilder salesReportBuilder;

	@Inject
	TotalReportBuilder totalReportBuilder;
	
	@Inject
	SystemTable systemTable;
	
	/**
	 * Set by the year and month drop-downs through the form's compound model, matched by component
	 * id.
	 */
	String year;
	String month;
	
	public SalesReportPage() {
		Form<SalesReportPage> form = new Form<SalesReportPage>("form",new CompoundPropertyModel<SalesReportPage>(this));
		form.add(new FeedbackPanel("feedback"));

		Calendar today = Calendar.getInstance();
		today.setTime(new Date());
		List<String> years = new ArrayList<String>();
		List<String> months = new ArrayList<String>();
		final int thisYear = today.get(Calendar.YEAR);
		// two years back through one year ahead
		for(int i=thisYear-2;i<thisYear+2;i++){
			years.add(Integer.toString(i));	
		}
		year = Integer.toString(thisYear);
		for(int i=1;i<=12;i++){
			months.add(Integer.toString(i));	
		}
		// Calendar months count from zero, so adding one turns January's 0 into "1" to match the
		// choice list.
		month = Integer.toString(today.get(Calendar.MONTH)+1);
		DropDownChoice<String> yearChoice = new DropDownChoice<String>("year", years);
		DropDownChoice<String> monthChoice = new DropDownChoice<String>("month", months);
		form.add(yearChoice);
		form.add(monthChoice);
		
		form.add(new Button("monthlyReport"){
			public void onSubmit(){
				try {
					// Directory comes from the reportDir system item, else /tmp; the name embeds
					// year and month, so repeating a month targets the same file.
					File outputFile = new File(systemTable.getSystemItem("reportDir", "/tmp").getValue()+"/売上集計_"+ year +"年"+ month + "月分.xls");
					InputStream template = Thread.currentThread().getContextClassLoader().getResourceAsStream("template.xls");
					salesReportBuilder.initialize(outputFile, template);
					Calendar targetDay = Calendar.getInstance();
					// Minus one restores Calendar's zero-based month, e.g. "3" becomes 2, giving
					// the first day of March.
					targetDay.set(Integer.parseInt(year), Integer.parseInt(month)-1, 1);
					salesReportBuilder.run(targetDay);
					info(outputFile.getAbsolutePath() + "を生成しました");
				} catch (IOException e) {
					error(e.getMessage());
				}
			}
		});
		form.add(new Button("totalReport"){
			public void onSubmit(){
				try {
					// Fixed name, so each total run targets the same file.
					File outputFile = new File(systemTable.getSystemItem("reportDir", "/tmp").getValue()+"/通年集計.xls");
					InputStream template = Thread.currentThread().getContextClassLoader().getResourceAsStream("template2.xls");
					totalReportBuilder.initialize(outputFile, template);
					totalReportBuilder.run();
					info(outputFile.getAbsolutePath() + "を生成しました");
				} catch (IOException e) {
					error(e.getMessage());
				}
			}
		});
		this.add(form);
	}

}
