package bundles;

import javax.servlet.ServletContext;

import org.ocpsoft.rewrite.annotation.RewriteConfiguration;
import org.ocpsoft.rewrite.config.Configuration;
import org.ocpsoft.rewrite.config.ConfigurationBuilder;
import org.ocpsoft.rewrite.config.Direction;
import org.ocpsoft.rewrite.servlet.config.HttpConfigurationProvider;
import org.ocpsoft.rewrite.servlet.config.Lifecycle;
import org.ocpsoft.rewrite.servlet.config.rule.Join;
import org.ocpsoft.rewrite.transposition.LocaleTransposition;

@RewriteConfiguration
public class TestGRewriteConfigurationProvider extends HttpConfigurationProvider
{

   @Override
   public Configuration getConfiguration(final ServletContext context)
   {
      // Requests shaped /{lang}/{path} are served by /{path}.xhtml. The lang segment selects the
      // "bundles.text" resource bundle, which translates the path segment for that language.
      // Outbound URLs carry no lang, so the last rule (outbound runs last to first) ends them first.
      return ConfigurationBuilder.begin()
               .addRule(Join.path("/{lang}/{path}").to("/{path}.xhtml")).where("path")
               .configuredBy(LocaleTransposition.bundle("bundles.text", "lang"))
               .addRule().when(Direction.isOutbound()).perform(Lifecycle.handled());
   }

   public int priority()
   {
      return 10;
   }

}
